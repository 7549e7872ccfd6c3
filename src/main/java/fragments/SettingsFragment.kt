package fragments

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.activity.BaseApplication
import app.biometric.BiometricAuthHelper
import app.generated.res.StringRes

/**
 * The settings screen. The values live in the app's settings bag, where the biometric lock reads
 * them: the opt-in switch and the minutes of inactivity after which the app locks.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.sharedPreferencesName = BaseApplication.getAppSettingsBagName()
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)

        // Shown only where the hardware exists; enrolment is offered when the lock is turned on.
        if (BiometricAuthHelper.isHardwareReady()) {
            val biometric = SwitchPreferenceCompat(context)
            biometric.key = "BIOMETRIC_AUTH_ENABLED"
            biometric.setTitle(StringRes.acctSettingsBiometric)
            biometric.setDefaultValue(false)
            screen.addPreference(biometric)

            val autolock = ListPreference(context)
            autolock.key = "BIOMETRIC_AUTOLOCK_TIME"
            autolock.setTitle(StringRes.acctSettingsAutolock)
            autolock.entries = resources.getStringArray(StringRes.acctAutolockEntries)
            autolock.entryValues = resources.getStringArray(StringRes.acctAutolockValues)
            autolock.setDefaultValue("0")
            autolock.summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            screen.addPreference(autolock)
        }
        preferenceScreen = screen
    }
}
