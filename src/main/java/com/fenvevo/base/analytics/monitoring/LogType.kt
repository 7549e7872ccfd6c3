/*
 * Severity of a monitoring log event: informational or error.
 */
package com.fenvevo.base.analytics.monitoring

enum class LogType {
    INFO,
    ERROR,
}
