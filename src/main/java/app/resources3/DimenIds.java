/*
 * Holds int values for lookup by name: lettered fields set to literal integers, and four
 * descriptive fields copied from the generated R class's dimen entries when the class is
 * initialized. The fields are static but not final, so they are not compile-time constants and can
 * be reassigned by any code that sees them.
 */
package app.resources3;

public final class DimenIds {
    /**
     * The capitals A to Z continue the rising run that starts with the lowercase letters. The
     * 0-suffixed names, a0 to u0, hold the highest values.
     */
    public static int A = 2131165772;
    public static int B = 2131165773;
    public static int C = 2131165774;
    public static int D = 2131165775;
    public static int E = 2131165776;
    public static int F = 2131165777;
    public static int G = 2131165778;
    public static int H = 2131165779;
    public static int I = 2131165783;
    public static int J = 2131165784;
    public static int K = 2131165796;
    public static int L = 2131165797;
    public static int M = 2131165798;
    public static int N = 2131165799;
    public static int O = 2131165801;
    public static int P = 2131165802;
    public static int Q = 2131165803;
    public static int R = 2131165804;
    public static int S = 2131165808;
    public static int T = 2131165810;
    public static int U = 2131165842;
    public static int V = 2131165843;
    public static int W = 2131165845;
    public static int X = 2131165849;
    public static int Y = 2131165850;
    public static int Z = 2131165851;
    /**
     * In the source the lowercase and 0-suffixed names alternate alphabetically, but their values
     * do not interleave: a to z run from the lowest value up to just below A.
     */
    public static int a = 2131165325;
    public static int a0 = 2131165863;
    public static int b = 2131165326;
    public static int b0 = 2131165864;
    public static int c = 2131165331;
    public static int c0 = 2131165865;
    public static int d = 2131165332;
    public static int d0 = 2131165866;
    public static int e = 2131165334;
    public static int e0 = 2131165867;
    public static int f = 2131165335;
    public static int f0 = 2131165889;
    public static int g = 2131165339;
    public static int g0 = 2131165891;
    public static int h = 2131165343;
    public static int h0 = 2131165909;
    public static int i = 2131165344;
    public static int i0 = 2131165920;
    public static int j = 2131165349;
    public static int j0 = 2131165921;
    public static int k = 2131165364;
    public static int k0 = 2131165922;
    public static int l = 2131165365;
    public static int l0 = 2131165940;
    public static int m = 2131165368;
    public static int m0 = 2131165945;
    public static int n = 2131165370;
    public static int n0 = 2131165951;
    public static int o = 2131165371;
    public static int o0 = 2131165954;
    public static int p = 2131165458;
    public static int p0 = 2131165965;
    public static int q = 2131165551;
    public static int q0 = 2131165971;
    public static int r = 2131165648;
    public static int r0 = 2131165977;
    public static int s = 2131165649;
    public static int s0 = 2131165978;
    public static int t = 2131165655;
    public static int t0 = 2131165979;
    public static int u = 2131165754;
    public static int u0 = 2131165980;
    public static int v = 2131165755;
    public static int w = 2131165756;
    public static int x = 2131165762;
    public static int y = 2131165770;
    public static int z = 2131165771;

    // Names the code reads, taken from R.
    public static int dialogInsetStart = com.talronor.erpxt.mbr.R.dimen.mtrl_alert_dialog_background_inset_start;
    /**
     * Each inset field reads the R.dimen entry for the same side, so the names and entries pair
     * start, top, end and bottom one to one.
     */
    public static int dialogInsetTop = com.talronor.erpxt.mbr.R.dimen.mtrl_alert_dialog_background_inset_top;
    public static int dialogInsetEnd = com.talronor.erpxt.mbr.R.dimen.mtrl_alert_dialog_background_inset_end;
    public static int dialogInsetBottom = com.talronor.erpxt.mbr.R.dimen.mtrl_alert_dialog_background_inset_bottom;
}
