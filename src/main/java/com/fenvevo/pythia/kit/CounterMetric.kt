package com.fenvevo.pythia.kit

/**
 * A counter sample: the metric name and the labels it is counted under.
 */
data class CounterMetric(
    val name: String,
    val tags: Map<String, String>,
)
