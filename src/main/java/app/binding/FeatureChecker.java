package app.binding;

/**
 * Features that exist only in some regions. The VAT features the licence checks and the document
 * controller ask about (tax exemption reasons, the Polish bookkeeping modes) are those of the
 * Polish version.
 */
public class FeatureChecker {

    public static boolean isVatEnabled() {
        return LocaleChecks.isPolish();
    }
}
