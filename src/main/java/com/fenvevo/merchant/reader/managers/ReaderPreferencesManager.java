/*
 * Saves the reader type under one SharedPreferences key as its enum constant name and reads it
 * back with Reader.Type.valueOf. A saved value is therefore only readable while that constant
 * keeps its name.
 */
package com.fenvevo.merchant.reader.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.models.Reader;

import javax.inject.Inject;

/**
 * Remembers the reader last set up on this device.
 */
public class ReaderPreferencesManager {

    private static final String KEY_SAVED_READER_TYPE = "saved_reader_type";

    /**
     * Field-injected, so it stays null until the injector runs.
     */
    @Inject
    public SharedPreferences mPreferences;

    @Inject
    public Context mContext;

    @Inject
    public ReaderPreferencesManager() {
    }

    /**
     * Null when no reader has been saved.
     */
    public Reader.Type getSavedReaderType() {
        String type = mPreferences.getString(KEY_SAVED_READER_TYPE, null);
        // valueOf throws IllegalArgumentException when the stored text matches no Reader.Type
        // constant.
        return type == null ? null : Reader.Type.valueOf(type);
    }

    public void setSavedReaderType(Reader.Type type) {
        // A null type throws NullPointerException at name().
        mPreferences.edit().putString(KEY_SAVED_READER_TYPE, type.name()).apply();
    }
}
