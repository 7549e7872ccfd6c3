/*
 * Two static setters that write the build config provider and the server config straight into a
 * LoginBase_Activity's fields, one field per call.
 */
package com.talronor.erpxt.base.ui.login;

import di.Injector;

import app.navigation.ScreenState;
import app.navigation.ViewConfigProvider;

public final class LoginActivityMembersInjector implements Injector<LoginBase_Activity> {

    public static void injectBuildConfigProvider(LoginBase_Activity instance, ScreenState buildConfigProvider) {
        instance.buildConfigProvider = buildConfigProvider;
    }

    public static void injectServerConfig(LoginBase_Activity instance, ViewConfigProvider serverConfig) {
        instance.serverConfig = serverConfig;
    }
}
