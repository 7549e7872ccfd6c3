/*
 * Holds eleven public static int fields, a to k, set to rising literal integers; none is final, so
 * each can be reassigned at runtime.
 */
package app.resources3;

public final class ColorIds {
    public static int a = 2131099759;
    public static int b = 2131099787;
    public static int c = 2131099791;
    public static int d = 2131099792;
    public static int e = 2131099793;
    public static int f = 2131099794;
    public static int g = 2131100323;
    public static int h = 2131100355;
    public static int i = 2131100382;
    public static int j = 2131100383;
    public static int k = 2131100386;
}
