package com.fenvevo.identity.auth

import android.content.Context
import javax.inject.Inject

/**
 * The AppAuth client settings of the app.
 */
class AuthConfig @Inject constructor(private val context: Context)
