#!/usr/bin/env bash
# Called by Maven (generate-sources). Prepares what the Android build needs, all under target/:
#  1. staged-sources/: src/main/java less the paths listed in build/excluded.txt (one a line; a path
#     that ends with / leaves out the whole folder)
#  2. classes/: the classes.jar of every AAR that Maven copied to target/aars (test-aar-classes/: those of the test tools)
#  3. resources.ap_: src/main/res with the res/ (and assets/) of every AAR, compiled by Debian's aapt against its framework-res.apk
#  4. generated-sources/r/: the R class of the app, copied into each package whose R the code or a library reads
#  5. generated-test-resources/robolectric/: the test_config.properties that points Robolectric at 3.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
cd "$base"

# 1. staged sources
rm -rf "$target/staged-sources"; mkdir -p "$target/staged-sources"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -v -e '^#' -e '^[[:space:]]*$' build/excluded.txt | sed 's/[[:space:]]*$//' > "$target/excluded.lst" || true
awk 'NR==FNR { if ($0 ~ /\/$/) dirs[++n]=$0; else files[$0]=1; next }
     { if ($0 in files) next; for (i=1;i<=n;i++) if (index($0, dirs[i])==1) next; print }' \
    "$target/excluded.lst" "$target/all-sources.txt" > "$target/included-sources.txt"
(cd src/main/java && tar -cf - -T "$target/included-sources.txt") | tar -C "$target/staged-sources" -xf -

# 2. AARs
mkdir -p "$target/classes" "$target/aar-res"
aar_res=(); aar_assets=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ] || [ "$0" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    # the Kotlin module files, by which kotlinc finds a library's top-level functions (viewModelScope, …)
    [ -f "$dir/classes.jar" ] && { unzip -qq -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
    for jar in "$dir"/libs/*.jar; do [ ! -f "$jar" ] || unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
    # aapt v1 patches: attrs redeclared with a format, <id/> items, android:lStar (unknown to framework-res.apk)
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
      { grep -rl 'lStar' "$dir/res" || true; } | xargs -r sed -i -E -e '/android:lStar/d' -e 's/[[:space:]]*android:lStar="[^"]*"//g'
    fi
    touch "$dir"
  fi
  [ ! -d "$dir/res" ] || aar_res+=(-S "$dir/res")
  [ ! -d "$dir/assets" ] || aar_assets+=(-A "$dir/assets")
done

# the test tools' own AARs
mkdir -p "$target/test-aar-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$target/aars/$(basename "$aar")" ] && continue
  unzip -qq -o -p "$aar" classes.jar > "$target/test-aar.jar" && unzip -qq -o "$target/test-aar.jar" -d "$target/test-aar-classes" -x 'META-INF/*' || true
done
rm -f "$target/test-aar.jar"

# 3. resources
gen="$target/r-gen"; rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${aar_res[@]}" -S build/aapt-ids "${aar_assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"
main_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

# 4. R: the app's whole R in its package and in each package whose R the code reads; each library's
#    R with the symbols of its own R.txt
rm -rf "$target/generated-sources/r"
app_r="$gen/${main_pkg//.//}/R.java"
for p in $main_pkg $(grep -v '^#' build/r-packages.txt); do
  out="$target/generated-sources/r/${p//.//}"; mkdir -p "$out"
  sed "s/^package .*;/package $p;/" "$app_r" > "$out/R.java"
done
for dir in "$target"/aar-res/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ -s "$dir/R.txt" ]; then
    out="$target/generated-sources/r/${p//.//}"; mkdir -p "$out"
    python3 build/lib-r.py "$app_r" "$dir/R.txt" "$p" "$out/R.java"
  fi
done

# 5. Robolectric's test config
cfg="$target/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$main_pkg
PROPS
