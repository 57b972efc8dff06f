/*
 * Lets one ByteBuffer be read again from its start. The Factory builds a rewinder per buffer, and
 * each rewindAndGet sets the position to zero and returns that same buffer without copying it. The
 * limit is left unchanged, and cleanup releases nothing because the rewinder owns no resources.
 */
package resource;

import androidx.annotation.NonNull;

import rewinder.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder {
    private final ByteBuffer buffer;

    @Override // rewinder.DataRewinder
    @NonNull
    public Object rewindAndGet() throws IOException {
        return rewindBuffer();
    }

    public static class Factory implements DataRewinder.Factory {
        @Override // rewinder.DataRewinder.Factory
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // rewinder.DataRewinder.Factory
        @NonNull
        public DataRewinder build(Object obj) {
            // Unchecked cast: any argument that is not a ByteBuffer throws ClassCastException.
            return buildRewinder((ByteBuffer) obj);
        }

        @NonNull
        public DataRewinder<ByteBuffer> buildRewinder(ByteBuffer byteBuffer) {
            return new ByteBufferRewinder(byteBuffer);
        }
    }

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public void cleanup() {
    }

    @NonNull
    public ByteBuffer rewindBuffer() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }
}
