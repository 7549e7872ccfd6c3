/*
 * Stores app preferences by forwarding every PreferenceStorage call to a delegate built from the
 * injected builder under one fixed store name. The selected environment name is kept in that same
 * store as a plain string under a single key.
 */
package com.fenvevo.base.common.environment

import com.fenvevo.base.common.storage.PreferenceStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import javax.inject.Inject

class EnvironmentStorage @Inject constructor(preferenceBuilder: PreferenceStorageBuilder) :
    PreferenceStorage {

    override fun put(key: String, value: Int) {
        delegate.put(key, value)
    }

    override fun put(key: String, value: Long) {
        delegate.put(key, value)
    }

    override fun put(key: String, value: String) {
        delegate.put(key, value)
    }

    override fun put(key: String, value: Boolean) {
        delegate.put(key, value)
    }

    override fun contains(key: String): Boolean {
        return delegate.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return delegate.getBoolean(key, defaultValue)
    }

    /**
     * Returns whatever the delegate gives for the key, which may be null.
     */
    fun getEnvironmentName(): String? {
        return getString(KEY_ENVIRONMENT_NAME)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return delegate.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return delegate.getLong(key, defaultValue)
    }

    override fun getString(key: String): String? {
        return delegate.getString(key)
    }

    override fun remove(key: String) {
        delegate.remove(key)
    }

    /**
     * Uses the String overload of put, so the name lands in the delegate that getEnvironmentName
     * reads.
     */
    fun setEnvironmentName(name: String) = put(KEY_ENVIRONMENT_NAME, name)

    /**
     * Property initializers run during construction, so the delegate is ready before any method
     * can be called, even though it is declared below them.
     */
    private val delegate: PreferenceStorage = preferenceBuilder.build("kaching_user_preferences")

    companion object {
        private const val KEY_ENVIRONMENT_NAME = "environment_name"
    }
}
