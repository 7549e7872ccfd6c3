/*
 * Base for login activities that need a ViewConfigProvider. onCreate injects it through the
 * application's components after super.onCreate, and getDependencies returns it, so a call before
 * injection sees null.
 */
package com.talronor.erpxt.base.ui.login;

import android.os.Bundle;

import javax.inject.Inject;

import app.activity.BaseApplication;
import app.navigation.ViewConfigProvider;

import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

public abstract class ActivityWithServerConfig extends OpBaseActivity implements LoginDependencies {

    @Inject
    protected ViewConfigProvider serverConfig;

    @Override
    public ViewConfigProvider getDependencies() {
        return serverConfig;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getAppComponents().inject(this);
    }
}
