package com.fenvevo.base.analytics.monitoring

import com.fenvevo.pythia.kit.CounterMetric

/**
 * One monitoring event: a log line (type, name, message, tags) and an optional counter to bump.
 */
data class PythiaLogEvent(
    val type: LogType,
    val name: String,
    val message: String = name,
    val tags: Map<String, String?> = emptyMap(),
    val count: CounterMetric? = null,
)
