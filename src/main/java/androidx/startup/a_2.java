/*
 * Finds initializer classes named in the meta-data of this package's InitializationProvider and
 * runs each once, dependencies first, caching every result by class. One shared instance is
 * created under the lock object `e`. `a()` reads the provider's meta-data and hands it to `b()`,
 * which fills the discovered set `b` and then runs `d()` on every entry. `c()` and `f()` fetch a
 * cached result or run an initializer on demand under the same lock, and `g()` reports only on
 * classes found in the meta-data.
 */
package androidx.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t0.b_2;

public final class a_2 {

    /**
     * Single shared instance; volatile so the unlocked null check in `e()` sees a fully built
     * object.
     */
    private static volatile a_2 d;
    /**
     * Lock for creating the shared instance and for every `c()` call.
     */
    private static final Object e = new Object();
    final Context c;
    final Set<Class<? extends s0.a_2<?>>> b;

    /**
     * Results by initializer class; a key being present means that class has already run, even if
     * its result was null.
     */
    final Map<Class<?>, Object> a;

    a_2(Context context) {
        c = context.getApplicationContext();
        b = new HashSet<>();
        a = new HashMap<>();
    }

    /**
     * Depth-first run: `initializing` holds the classes on the current call path. For A needing B
     * and B needing A, A and B are added, then the call for A finds it in the set and throws. That
     * exception comes from a nested call inside the caller's try, so it reaches the outer caller
     * wrapped in StartupException.
     */
    private <T> T d(Class<? extends s0.a_2<?>> component,
                    Set<Class<?>> initializing) {
        boolean traceEnabled = b_2.d();
        try {
            if (traceEnabled) {
                b_2.a(component.getSimpleName());
            }
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result;
            if (!a.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a public no-argument constructor; a failure here is wrapped in
                    // StartupException below.
                    Object instance = component.getDeclaredConstructor().newInstance();
                    s0.a_2<?> initializer = (s0.a_2<?>) instance;
                    List<Class<? extends s0.a_2<?>>> dependencies =
                            initializer.a();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends s0.a_2<?>> clazz : dependencies) {
                            if (!a.containsKey(clazz)) {
                                d(clazz, initializing);
                            }
                        }
                    }
                    // Runs only after every listed dependency has a result stored in `a`.
                    result = initializer.b(c);
                    // Removed once done, so a later call on the same class, such as from the loop
                    // in `b()`, passes the cycle check and reads the cached result instead of
                    // throwing.
                    initializing.remove(component);
                    a.put(component, result);
                } catch (Throwable throwable) {
                    // If the initializer fails it is neither cached nor removed from
                    // `initializing`.
                    throw new StartupException(throwable);
                }
            } else {
                result = a.get(component);
            }
            Object ret = result;
            return (T) ret;
        } finally {
            b_2.b();
        }
    }
    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static a_2 e(Context context) {
        if (d == null) {
            synchronized (e) {
                if (d == null) {
                    d = new a_2(context);
                }
            }
        }
        return d;
    }

    @SuppressWarnings("unchecked")
    void a() {
        try {
            b_2.a("Startup");
            String packageName = c.getPackageName();
            ComponentName provider =
                    new ComponentName(packageName, InitializationProvider.class.getName());
            ProviderInfo providerInfo = c.getPackageManager()
                    .getProviderInfo(provider, PackageManager.GET_META_DATA);
            Bundle metadata = providerInfo.metaData;
            b(metadata);
        } catch (PackageManager.NameNotFoundException exception) {
            throw new StartupException(exception);
        } finally {
            b_2.b();
        }
    }

    /**
     * Keys whose string value equals the resource `s0.b_2.a` are taken as class names; non-string
     * values read as null and never match. Matching classes that are not `s0.a_2` types are
     * skipped, and null meta-data runs nothing.
     */
    void b(Bundle metadata) {
        String startupValue =
                c.getString(s0.b_2.a);
        if (metadata != null) {
            try {
                Class<?> annotatedClass;
                Set<Class<?>> initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if (startupValue.equals(value)) {
                        annotatedClass = Class.forName(key);
                        if (s0.a_2.class.isAssignableFrom(annotatedClass)) {
                            // We've found a possible Initializer Component.
                            b.add((Class<? extends s0.a_2<?>>) annotatedClass);
                        }
                    }
                }
                // All Components & dependencies have been discovered. Now, initialize!
                for (Class<? extends s0.a_2<?>> clazz : b) {
                    // HashSet order is unspecified, but `d()` always runs dependencies first, so
                    // the order does not matter.
                    d(clazz, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    <T> T c(Class<? extends s0.a_2<?>> component) {
        synchronized (e) {
            Object result = a.get(component);
            // A cached null also lands here; `d()` then finds the key and returns the stored null
            // without running the initializer again.
            if (result == null) {
                result = d(component, new HashSet<Class<?>>());
            }
            return (T) result;
        }
    }
    @SuppressWarnings("unchecked")
    public <T> T f(Class<? extends s0.a_2<T>> initializerClass) {
        return (T) c(initializerClass);
    }

    /**
     * False for classes that only ran on demand through `c()` or `f()`.
     */
    public boolean g(Class<? extends s0.a_2<?>> initializerClass) {
        return b.contains(initializerClass);
    }
}
