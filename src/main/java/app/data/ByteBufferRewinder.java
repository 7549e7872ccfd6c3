package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Every call hands back the same buffer instance, so all callers share its position and limit, and
 * cleanup has nothing to release.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    /**
     * A Factory for producing ByteBuffer wrappers for ByteBuffers.
     */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Only the position is reset; limit and mark stay as they are. The cast to Buffer binds the
     * call to Buffer.position(int), which exists on every runtime.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        // rewind to the start before handing out the buffer
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
