/*
 * Keeps the SharedPreferences and IdentityModel passed to its injected constructor in final
 * fields. Each field is set once, when the object is built.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import javax.inject.Inject;

/**
 * Remembers the state of the merchant's terminal migration.
 */
public class PaxStoneMigrationPreferencesManager {

    private final SharedPreferences mSharedPreferences;

    private final IdentityModel mIdentityModel;

    @Inject
    public PaxStoneMigrationPreferencesManager(SharedPreferences sharedPreferences, IdentityModel identityModel) {
        mSharedPreferences = sharedPreferences;
        mIdentityModel = identityModel;
    }
}
