/*
 * Keeps the string resource ids of the biometric texts: the title and message for enabling
 * biometrics, the title, message and both button labels of the enrollment question, and the
 * prompt's title, subtitle and two negative-button labels. Each is an R.string id, read once when
 * the class is initialised, for use with getString.
 */
package resources4;

/**
 * String ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class ResourceIds {
    public static int biometric_enable_message = R.string.biometric_enable_message;
    public static int biometric_enable_title = R.string.biometric_enable_title;
    public static int biometric_enroll_message = R.string.biometric_enroll_message;
    public static int biometric_enroll_negative = R.string.biometric_enroll_negative;
    public static int biometric_enroll_positive = R.string.biometric_enroll_positive;
    public static int biometric_enroll_title = R.string.biometric_enroll_title;
    public static int biometric_prompt_negative_cancel = R.string.biometric_prompt_negative_cancel;
    public static int biometric_prompt_negative_default = R.string.biometric_prompt_negative_default;
    public static int biometric_prompt_subtitle = R.string.biometric_prompt_subtitle;
    public static int biometric_prompt_title = R.string.biometric_prompt_title;
}
