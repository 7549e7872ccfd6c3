/*
 * Writes the server config straight into an ActivityWithServerConfig's protected field, which
 * same-package access allows.
 */
package com.talronor.erpxt.base.ui.login;

import di.Injector;

import app.navigation.ViewConfigProvider;

public final class ActivityWithServerConfig_MembersInjector implements Injector<ActivityWithServerConfig> {

    public static void injectServerConfig(ActivityWithServerConfig instance, ViewConfigProvider serverConfig) {
        instance.serverConfig = serverConfig;
    }
}
