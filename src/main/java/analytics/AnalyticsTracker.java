package analytics;

import android.os.Bundle;

/**
 * Receives named analytics events; a null bundle means the event carries no parameters.
 */
public interface AnalyticsTracker {
    void trackEvent(String event, Bundle params);
}
