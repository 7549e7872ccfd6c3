/*
 * Sends login, sign-up and pre-authentication migration events to an AnalyticsTracker through
 * static helpers. Login and sign-up events carry a Bundle whose method key records whether single
 * sign-on or the in-app flow was used, built fresh on each call by generateTrackingParams. The
 * migration events carry no parameters and pass null instead. The class keeps no state, so the
 * helpers can be called in any order.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import analytics.AnalyticsTracker;

import android.os.Bundle;

public class LoginFlowTracking
{
  // Login
  public static final String EVENT_SIGNUP_SUCCESS = "sign_up";
  public static final String EVENT_LOGIN_SUCCESS = "login";
  public static final String EVENT_LOGIN_CLICKED = "welcome_screen_login_clicked";
  public static final String EVENT_SIGNUP_CLICKED = "welcome_screen_sign_up_clicked";
  public static final String EVENT_COMPLETE_PROFILE_AFTER_SIGNUP = "completeprof_present_after_signup";
  public static final String EVENT_COMPLETE_PROFILE_AFTER_LOGIN = "completeprof_present_after_login";

  // PRE_AUTH
  private static final String EVENT_PRE_AUTH_STARTED = "preauth_start";
  private static final String EVENT_PRE_AUTH_SCREEN_PRESENTED = "preauth_screen_present";
  private static final String EVENT_PRE_AUTH_SCREEN_CANCELED = "preauth_canceled";
  private static final String EVENT_PRE_AUTH_MAIN_SCREEN_PRESENTATION = "main_screen_present_after_preauth";

  /**
   * The method key and its two values are shared by every login, sign-up and complete-profile
   * event, so changing them changes the parameters of all those events.
   */
  private static final String METHOD = "method";
  private static final String METHOD_SSO = "sso";
  private static final String METHOD_IN_APP = "in_app";

  /**
   * Builds a new Bundle on each call: useSso true gives method=sso, and false gives method=in_app.
   */
  private static Bundle generateTrackingParams(boolean useSso)
  {
    Bundle bundle = new Bundle();
    bundle.putString(METHOD, useSso ? METHOD_SSO : METHOD_IN_APP);
    return bundle;
  }

  public static void trackLoginClicked(final AnalyticsTracker tracker, boolean useSso)
  {
    tracker.trackEvent(EVENT_LOGIN_CLICKED, generateTrackingParams(useSso));
  }

  public static void trackSignupClicked(final AnalyticsTracker tracker, boolean useSso)
  {
    tracker.trackEvent(EVENT_SIGNUP_CLICKED, generateTrackingParams(useSso));
  }

  public static void trackLoginSuccess(final AnalyticsTracker tracker, boolean useSso)
  {
    tracker.trackEvent(EVENT_LOGIN_SUCCESS, generateTrackingParams(useSso));
  }

  public static void trackSignupSuccess(final AnalyticsTracker tracker, boolean useSso)
  {
    tracker.trackEvent(EVENT_SIGNUP_SUCCESS, generateTrackingParams(useSso));
  }

  /**
   * afterSignup picks the event name: true sends completeprof_present_after_signup, and false
   * sends completeprof_present_after_login. The method parameter is added either way.
   */
  public static void trackCompleteProfile(final AnalyticsTracker tracker, boolean useSso,
    boolean afterSignup)
  {
    tracker.trackEvent(
      afterSignup ? EVENT_COMPLETE_PROFILE_AFTER_SIGNUP : EVENT_COMPLETE_PROFILE_AFTER_LOGIN,
      generateTrackingParams(useSso)
    );
  }


  public static void trackMainScreenPresentationAfterAuthMigration(final AnalyticsTracker tracker)
  {
    // Passes null for the parameters, as do the other three migration helpers.
    tracker.trackEvent(EVENT_PRE_AUTH_MAIN_SCREEN_PRESENTATION, null);
  }

  public static void trackAuthMigrationCanceled(final AnalyticsTracker tracker)
  {
    tracker.trackEvent(EVENT_PRE_AUTH_SCREEN_CANCELED, null);
  }

  public static void trackAuthMigrationStarted(final AnalyticsTracker tracker)
  {
    tracker.trackEvent(EVENT_PRE_AUTH_STARTED, null);
  }

  public static void trackAuthMigrationScreenPresented(final AnalyticsTracker tracker)
  {
    tracker.trackEvent(EVENT_PRE_AUTH_SCREEN_PRESENTED, null);
  }

}
