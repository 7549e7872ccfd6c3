/*
 * Maps names to int values in two groups. The one- and two-letter fields hold literal integers.
 * The seven descriptive fields copy their values from the generated R class's attr entries when
 * this class is initialized. No field is final, so none is a compile-time constant and each can be
 * reassigned at runtime.
 */
package app.resources3;

public final class AttrIds {
    /**
     * By value, the lowercase letters form the lowest run, then the capitals A to Z, then the
     * names ending in 0. The source instead lists them alphabetically, with a beside a0 and so on.
     * Since every value is written out, reordering the lines changes nothing.
     */
    public static int A = 2130969432;
    public static int B = 2130969433;
    public static int C = 2130969446;
    public static int D = 2130969452;
    public static int E = 2130969454;
    public static int F = 2130969466;
    public static int G = 2130969512;
    public static int H = 2130969515;
    public static int I = 2130969518;
    public static int J = 2130969519;
    public static int K = 2130969520;
    public static int L = 2130969521;
    public static int M = 2130969522;
    public static int N = 2130969526;
    public static int O = 2130969527;
    public static int P = 2130969528;
    public static int Q = 2130969530;
    public static int R = 2130969531;
    public static int S = 2130969563;
    public static int T = 2130969649;
    public static int U = 2130969734;
    public static int V = 2130969735;
    public static int W = 2130969736;
    public static int X = 2130969764;
    public static int Y = 2130969765;
    public static int Z = 2130969766;
    public static int a = 2130968672;
    public static int a0 = 2130969767;
    public static int b = 2130968698;
    public static int b0 = 2130969768;
    public static int c = 2130968719;
    public static int c0 = 2130969769;
    public static int d = 2130968747;
    public static int d0 = 2130969770;
    public static int e = 2130968748;
    public static int e0 = 2130969995;
    public static int f = 2130968750;
    public static int f0 = 2130970024;
    public static int g = 2130968812;
    public static int g0 = 2130970040;
    public static int h = 2130968842;
    public static int h0 = 2130970058;
    public static int i = 2130968854;
    public static int i0 = 2130970071;
    public static int j = 2130968891;
    public static int j0 = 2130970088;
    public static int k = 2130968892;
    public static int k0 = 2130970099;
    public static int l = 2130968894;
    public static int l0 = 2130970140;
    public static int m = 2130968906;
    public static int n = 2130968908;
    public static int o = 2130968913;
    public static int p = 2130968918;
    public static int q = 2130968923;
    public static int r = 2130969054;
    public static int s = 2130969056;
    public static int t = 2130969057;
    public static int u = 2130969058;
    public static int v = 2130969062;
    public static int w = 2130969145;
    public static int x = 2130969254;
    public static int y = 2130969255;
    public static int z = 2130969427;

    // Names the code reads, taken from R.
    public static int alertDialogStyle = com.talronor.erpxt.mbr.R.attr.alertDialogStyle;
    /**
     * alertDialogTheme reads the materialAlertDialogTheme attribute, not an entry named after the
     * field.
     */
    public static int alertDialogTheme = com.talronor.erpxt.mbr.R.attr.materialAlertDialogTheme;
    /**
     * dialogBackgroundColor and surfaceColor both read colorSurface, so they hold the same value
     * unless one is reassigned.
     */
    public static int dialogBackgroundColor = com.talronor.erpxt.mbr.R.attr.colorSurface;
    public static int overlayColor = com.talronor.erpxt.mbr.R.attr.elevationOverlayColor;
    public static int overlayEnabled = com.talronor.erpxt.mbr.R.attr.elevationOverlayEnabled;
    public static int primaryColor = com.talronor.erpxt.mbr.R.attr.colorPrimary;
    public static int surfaceColor = com.talronor.erpxt.mbr.R.attr.colorSurface;
}
