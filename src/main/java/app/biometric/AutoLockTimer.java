/*
 * Records the last activity time and reports expiry once the stored autolock minutes pass, but
 * only while biometric auth is enabled and available.
 */
package app.biometric;

import java.util.concurrent.TimeUnit;

public class AutoLockTimer {
    private long lastActiveTime = 0;

    public void reset() {
        this.lastActiveTime = 0L;
    }

    public void touch() {
        this.lastActiveTime = System.currentTimeMillis();
    }

    public boolean isExpired() {
        if (this.lastActiveTime == 0 || !BiometricAuthHelper.isBiometricReady()) {
            return false;
        }
        // Minutes are truncated, so 119 seconds counts as 1. An autolock time of 0 expires on any
        // check after touch.
        return TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - this.lastActiveTime) >= BiometricAuthHelper.getAutolockTime() && BiometricAuthHelper.isBiometricReady();
    }
}
