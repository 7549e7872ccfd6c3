/*
 * Holds twenty-seven public static int fields, a to z plus A, each set to a literal integer.
 * Values rise from a through z, and A holds the highest. The fields are not final, so they are not
 * compile-time constants and cannot be used as switch case labels.
 */
package app.resources3;

public final class StringIds {
    public static int A = 2132029405;
    public static int a = 2132029212;
    public static int b = 2132029222;
    public static int c = 2132029223;
    public static int d = 2132029224;
    public static int e = 2132029225;
    public static int f = 2132029252;
    public static int g = 2132029254;
    public static int h = 2132029285;
    public static int i = 2132029322;
    public static int j = 2132029331;
    public static int k = 2132029332;
    public static int l = 2132029333;
    public static int m = 2132029334;
    public static int n = 2132029335;
    public static int o = 2132029336;
    public static int p = 2132029347;
    public static int q = 2132029348;
    public static int r = 2132029353;
    public static int s = 2132029354;
    public static int t = 2132029362;
    public static int u = 2132029369;
    public static int v = 2132029370;
    public static int w = 2132029371;
    public static int x = 2132029372;
    public static int y = 2132029373;
    public static int z = 2132029389;
}
