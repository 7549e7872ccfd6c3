/*
 * Holds eleven public static int fields, a to k, set to rising literal integers; none is final, so
 * each can be reassigned at runtime.
 */
package app.resources3;

public final class MipmapIds {
    public static int a = 2131231037;
    public static int b = 2131231300;
    public static int c = 2131231302;
    public static int d = 2131231319;
    public static int e = 2131231320;
    public static int f = 2131231321;
    public static int g = 2131231330;
    public static int h = 2131231331;
    public static int i = 2131231333;
    public static int j = 2131231339;
    public static int k = 2131231355;
}
