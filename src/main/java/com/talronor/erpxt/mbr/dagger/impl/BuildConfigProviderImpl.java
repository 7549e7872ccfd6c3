/*
 * Gives fixed answers to the ScreenState contract: it is never ready, editability follows the
 * overlay build flag, and the title is a constant string.
 */
package com.talronor.erpxt.mbr.dagger.impl;

import app.navigation.ScreenState;
import app.generated.res.BooleanFlags;

import javax.inject.Inject;

public class BuildConfigProviderImpl implements ScreenState {

    @Inject
    public BuildConfigProviderImpl() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return BooleanFlags.enableOverlayOnTopOfScreens;
    }

    @Override
    public String getTitle() {
        return "pl";
    }

}
