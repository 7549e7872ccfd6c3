package analytics;

import javax.inject.Inject;

/**
 * Analytics facade of the receipt screens.
 */
public class Analytics {

    @Inject
    public Analytics() {
    }
}
