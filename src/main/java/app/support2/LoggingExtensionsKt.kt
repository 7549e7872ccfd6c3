/*
 * Kotlin shorthands that forward strings to AppLog, callable from Java through
 * LoggingExtensionsKt.
 */
@file:JvmName("LoggingExtensionsKt")

package app.support2

import app.activity.AppLog
import com.talronor.erpxt.base.model.api.ApiError

fun String.logDebug() = AppLog.logDebug(this)
/**
 * Without this, its JVM signature would clash with String.logDebug().
 */
@JvmName("logDebugMessage")
fun logDebug(message: String) = AppLog.logDebug(message)
fun String.logInfo() = AppLog.logInfo(this)
fun String.logApiError(ex: ApiError) {
    AppLog.logInfo(this + "|" + ex.Code + "|" + ex.Message)
}

fun String.logException(ex: Exception) {
    AppLog.logWithException(this, ex)
}
