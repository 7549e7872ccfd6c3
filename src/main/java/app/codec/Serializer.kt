package app.codec

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads values of type [T] from a stream and writes them to a stream.
 */
interface Serializer<T> {
    suspend fun readFrom(input: InputStream): T
    /**
     * Declared so that Java callers see IOException as a checked exception.
     */
    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)
    val item: T
}
