// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

/** Checks the stand-in makes on what the app sends. */
final class Validation {
    private static final int[] NIP_WEIGHTS = {6, 5, 7, 2, 3, 4, 5, 6, 7};

    private Validation() {
    }

    /** A Polish tax number: 10 digits (an optional "PL" before them) with a valid check digit. */
    static boolean isNip(String nip) {
        if (nip == null) return false;
        String d = nip.trim().toUpperCase().replaceFirst("^PL", "").replaceAll("[\\s-]", "");
        if (!d.matches("\\d{10}")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += NIP_WEIGHTS[i] * (d.charAt(i) - '0');
        int check = sum % 11;
        return check != 10 && check == d.charAt(9) - '0';
    }
}
