@file:JvmName("LogFunctions")

package logging

import app.activity.AppLog

// Top-level log calls of the sign-in screens; they write through the app's AppLog.

fun logDebug(message: String) = AppLog.logDebug(message)

fun logInfo(message: String) = AppLog.logInfo(message)

fun logException(message: String, e: Exception) = AppLog.logWithException(message, e)
