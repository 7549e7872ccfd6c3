/*
 * Runs each task immediately on the calling thread.
 */
package task.await

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
