/*
 * Holds twenty-six public static int fields named a to z, each set to a literal integer, with
 * values rising from a to z. The fields are not final, so they are not compile-time constants:
 * they cannot serve as switch case labels, and any assignment changes them for every reader.
 */
package app.resources3;

public final class AnimatorIds {
    public static int a = 2131624010;
    public static int b = 2131624011;
    public static int c = 2131624012;
    public static int d = 2131624013;
    public static int e = 2131624014;
    public static int f = 2131624015;
    public static int g = 2131624022;
    public static int h = 2131624023;
    public static int i = 2131624024;
    public static int j = 2131624113;
    public static int k = 2131624114;
    public static int l = 2131624115;
    public static int m = 2131624117;
    public static int n = 2131624118;
    public static int o = 2131624119;
    public static int p = 2131624143;
    public static int q = 2131624144;
    public static int r = 2131624145;
    public static int s = 2131624147;
    public static int t = 2131624149;
    public static int u = 2131624152;
    public static int v = 2131624153;
    public static int w = 2131624154;
    public static int x = 2131624155;
    public static int y = 2131624158;
    public static int z = 2131624159;
}
