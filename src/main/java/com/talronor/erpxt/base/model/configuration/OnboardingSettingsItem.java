/*
 * One onboarding item identified by a string id, with a visibility flag and a list of per-step
 * visited flags.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

import java.util.ArrayList;

public class OnboardingSettingsItem extends BusinessBase {

    public String Id;
    public Boolean Visible;
    public ArrayList<Boolean> StepsVisited;
}
