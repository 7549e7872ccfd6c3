/*
 * Holds fifty-six public static int fields set to literal integers: a to z, A to Z, and a0 to d0.
 * Values rise in that order, lowest for the lowercase letters and highest for the 0-suffixed
 * names, though the source lists a beside a0 and so on. Since none is final, any code can reassign
 * them and none can be a switch case label.
 */
package app.resources3;

public final class ViewIds {
    /**
     * The capital run starts right after z's value and continues without overlap into a0.
     */
    public static int A = 2131428358;
    public static int B = 2131428359;
    public static int C = 2131428360;
    public static int D = 2131428363;
    public static int E = 2131428364;
    public static int F = 2131428365;
    public static int G = 2131428366;
    public static int H = 2131428370;
    public static int I = 2131428372;
    public static int J = 2131428376;
    public static int K = 2131428397;
    public static int L = 2131428398;
    public static int M = 2131428399;
    public static int N = 2131428400;
    public static int O = 2131428401;
    public static int P = 2131428402;
    public static int Q = 2131428690;
    public static int R = 2131428764;
    public static int S = 2131428809;
    public static int T = 2131428810;
    public static int U = 2131428911;
    public static int V = 2131428912;
    public static int W = 2131428916;
    public static int X = 2131428917;
    public static int Y = 2131428918;
    public static int Z = 2131428919;
    public static int a = 2131427589;
    public static int a0 = 2131428920;
    public static int b = 2131427622;
    public static int b0 = 2131428921;
    public static int c = 2131427630;
    public static int c0 = 2131428951;
    public static int d = 2131427652;
    public static int d0 = 2131429000;
    public static int e = 2131427681;
    public static int f = 2131427779;
    public static int g = 2131427781;
    public static int h = 2131427782;
    public static int i = 2131427961;
    public static int j = 2131428023;
    public static int k = 2131428295;
    public static int l = 2131428296;
    public static int m = 2131428297;
    public static int n = 2131428300;
    public static int o = 2131428302;
    public static int p = 2131428303;
    public static int q = 2131428305;
    public static int r = 2131428312;
    public static int s = 2131428344;
    public static int t = 2131428346;
    public static int u = 2131428347;
    public static int v = 2131428348;
    public static int w = 2131428350;
    public static int x = 2131428355;
    public static int y = 2131428356;
    public static int z = 2131428357;
}
