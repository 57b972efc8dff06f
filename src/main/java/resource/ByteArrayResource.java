/*
 * Wraps a non-null byte array as a Resource whose size is the array length and whose recycle
 * releases nothing, leaving the array to the garbage collector.
 */
package resource;

import androidx.annotation.NonNull;

import com.appsflyer.glide.load.engine.Resource;
import com.appsflyer.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        // Fails at construction on null, so get and getSize need no checks.
        this.bytes = Preconditions.checkNotNull(bArr);
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    public byte[] getBytes() {
        return this.bytes;
    }

    @Override // com.appsflyer.glide.load.engine.Resource
    @NonNull
    public Object get() {
        return getBytes();
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void recycle() {
    }
}
