package store.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Rethrows each DataStore CorruptionException unchanged, so no replacement value is ever produced.
 */
class NoOpCorruptionHandler<T : Any?> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
