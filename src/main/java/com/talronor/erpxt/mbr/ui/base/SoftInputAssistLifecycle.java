/*
 * Forwards pause, resume and destroy events from any observed lifecycle owner to one
 * SoftInputAssist built for the activity that is current at construction.
 */
package com.talronor.erpxt.mbr.ui.base;

import softinput.SoftInputAssist;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.activity.BaseApplication;

public class SoftInputAssistLifecycle implements DefaultLifecycleObserver {

    private final SoftInputAssist softInputAssist;

    public SoftInputAssistLifecycle() {
        // Construct this while the intended activity is current, since the assist gets whichever
        // activity BaseApplication reports at that moment.
        this.softInputAssist = new SoftInputAssist(BaseApplication.getCurrentActivity());
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The owner argument is ignored here and in the other callbacks.
        softInputAssist.onDestroy();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        softInputAssist.onPause();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        softInputAssist.onResume();
    }
}
