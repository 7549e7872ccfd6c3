/*
 * Keeps the application and each activity on the language stored in preferences. install registers
 * activity-lifecycle and configuration callbacks and applies the saved locale once. Every path
 * ends in setLocaleOnContext, which sets the JVM default locale and rewrites the resources'
 * configuration with the saved locale first in the list. For each activity component the callbacks
 * record the locale applied at creation and the count of live instances. On start, an activity is
 * recreated when that recorded locale no longer equals the saved one.
 */
package app.dialog2

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.LocaleList
import androidx.core.app.ActivityCompat
import app.support.PreferencesStore
import app.support2.logDebug
import java.util.HashMap
import java.util.Locale

/**
 * Applies the locale chosen by the user to the application and its activities
 */
object LocaleUtils {

    /**
     * Get Locale defined by user
     */
    fun getSavedLocale(context: Context): Locale {
        // Falls back to "pl" when no language has been stored under CURRENT_LANGUAGE.
        val language: String = PreferencesStore.getString(
            context,
            "CURRENT_LANGUAGE",
            "pl"
        )
        return Locale(language)
    }

    private fun resolveLocale(context: Context): Locale {
        return applyLocale(context, getSavedLocale(context))
    }

    private fun applyLocale(context: Context, locale: Locale): Locale {
        setLocaleOnContext(context, locale)
        val appContext: Context = context.applicationContext
        // The application context has its own Resources, so it is updated separately unless the
        // given context already is that context.
        if (appContext != context) {
            setLocaleOnContext(appContext, locale)
        }
        return locale
    }

    @JvmStatic
    fun install(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            // Locale and number of live instances per activity
            private val localeInfos: MutableMap<ComponentName, ActivityLocaleInfo> = HashMap()

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // A further live instance of the same component records the locale applied to it
                // and raises the instance count.
                if (localeInfos.containsKey(activity.componentName)) {
                    var localeInfo: ActivityLocaleInfo? = localeInfos[activity.componentName]
                    // The entry is replaced with the newly applied locale, so a later start
                    // compares against the latest value.
                    localeInfos[activity.componentName] = ActivityLocaleInfo(
                        applyLocaleToActivity(activity),
                        localeInfo!!.activityInstances + 1
                    )
                } else {
                    localeInfos[activity.componentName] =
                        ActivityLocaleInfo(
                            applyLocaleToActivity(activity),
                            1
                        )
                }
            }

            override fun onActivityStarted(activity: Activity) {
                val localeInfo: ActivityLocaleInfo? = localeInfos[activity.componentName]
                // A component with no entry yields a null locale, which never equals the saved
                // one, so it is recreated as well.
                if (localeInfo?.locale != getSavedLocale(activity)) {
                    logDebug("LangUtils - Locale changed in activity ${activity.componentName}")
                    ActivityCompat.recreate(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (localeInfos.containsKey(activity.componentName)) {
                    var localeInfo: ActivityLocaleInfo? = localeInfos[activity.componentName]
                    // The count is decremented on the stored object itself; the entry is kept
                    // while other instances remain and is removed once the count reaches zero.
                    localeInfo!!.activityInstances = localeInfo.activityInstances - 1
                    localeInfo = localeInfos[activity.componentName]
                    if (localeInfo!!.activityInstances > 0) {
                        return
                    }
                }
                localeInfos.remove(activity.componentName)
            }


        })

        application.registerComponentCallbacks(object : ComponentCallbacks {

            override fun onConfigurationChanged(configuration: Configuration) {
                // The saved locale is applied to the application again after each configuration
                // change, so a system-driven change does not leave the application on another
                // language.
                resolveLocale(application)
            }

            override fun onLowMemory() {}
        })

        resolveLocale(application)
    }

    private fun addLocaleToConfiguration(config: Configuration, locale: Locale) {
        val currentLocales: LocaleList = LocaleList.getDefault()
        // The LinkedHashSet keeps insertion order and drops duplicates: with defaults [en_US, pl]
        // and target pl, the result is [pl, en_US].
        val locales: MutableSet<Locale> = LinkedHashSet(1 + currentLocales.size())
        // bring the target locale to the front of the list
        locales.add(locale)
        for (index in 0 until currentLocales.size()) {
            locales.add(currentLocales.get(index))
        }
        config.setLocales(LocaleList(*locales.toTypedArray<Locale>()))
    }

    private fun setLocaleOnContext(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val res: Resources = context.resources
        val config: Configuration = res.configuration
        val current: Locale? = config.locales.get(0)
        // Skips the update only when the first configured locale is the very same Locale instance;
        // the default locale has already been set above.
        if (current === locale) return
        val newConfig = Configuration(config)
        addLocaleToConfiguration(newConfig, locale)
        res.updateConfiguration(newConfig, res.displayMetrics)
    }

    fun applyLocaleToActivity(activity: Activity): Locale {
        val locale: Locale = resolveLocale(activity)
        try {
            val componentName: ComponentName = activity.componentName
            // The activity's label is read again and set as the title, so it resolves in the newly
            // applied language; a failed lookup is only printed and the method continues.
            val info: ActivityInfo = activity.packageManager.getActivityInfo(componentName, 0)
            val labelRes: Int = info.labelRes
            if (labelRes != 0) {
                activity.setTitle(labelRes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logDebug("LangUtils::applyLocaleToActivity::invalidateOptionsMenu")
        // Forces the menu items to be redrawn
        activity.invalidateOptionsMenu()
        return locale
    }

    /**
     * Locale applied to an activity and the number of its live instances
     */
    class ActivityLocaleInfo(val locale: Locale, var activityInstances: Int)
}
