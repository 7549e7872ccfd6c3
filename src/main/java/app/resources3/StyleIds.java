/*
 * Holds int values by name: letter fields set to literal integers, and one descriptive field
 * copied from the generated R class's style entries when the class is initialized. None is final,
 * so each can be reassigned and none can serve as a switch case label.
 */
package app.resources3;

import com.talronor.erpxt.mbr.R;

/**
 * The letter fields run a to z and then A to H, but w holds a smaller value than v, so code must
 * not assume the letters are sorted by value.
 */
public final class StyleIds {
    public static int A = 2132084082;
    public static int B = 2132084084;
    public static int C = 2132084088;
    public static int D = 2132084089;
    public static int E = 2132084124;
    public static int F = 2132084125;
    public static int G = 2132084148;
    public static int H = 2132084156;
    public static int a = 2132082973;
    public static int b = 2132082997;
    public static int c = 2132083454;
    public static int d = 2132083518;
    public static int e = 2132083555;
    public static int f = 2132083600;
    public static int g = 2132083800;
    public static int h = 2132083865;
    public static int i = 2132083866;
    public static int j = 2132083867;
    public static int k = 2132083869;
    public static int l = 2132083873;
    public static int m = 2132083874;
    public static int n = 2132083875;
    public static int o = 2132084004;
    public static int p = 2132084006;
    public static int q = 2132084009;
    public static int r = 2132084047;
    public static int s = 2132084048;
    public static int t = 2132084056;
    public static int u = 2132084068;
    public static int v = 2132084074;
    public static int w = 2132084070;
    public static int x = 2132084075;
    public static int y = 2132084080;
    public static int z = 2132084081;

    // Names the code reads, taken from R.
    public static int alertDialogDefaultStyle = R.style.MaterialAlertDialog_MaterialComponents;
}
