package com.fenvevo.identity.helper

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs a task once after a delay in milliseconds, on one background thread.
 */
class TaskScheduler(
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
) {
    fun schedule(delay: Long, task: () -> Unit): ScheduledFuture<*> =
        executor.schedule(task, delay, TimeUnit.MILLISECONDS)
}
