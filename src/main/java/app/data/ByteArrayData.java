/*
 * Wraps a byte array as a Glide Resource: its size is the array length, get returns the same array
 * instance, and recycle frees nothing.
 */
package app.data;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayData implements Resource<byte[]> {

  private final byte[] bytes;

  /**
   * Glide's Preconditions.checkNotNull throws NullPointerException for a null array.
   */
  public ByteArrayData(byte[] bytes) {
    this.bytes = Preconditions.checkNotNull(bytes);
  }

  @Override
  public void recycle() {

  }

  @Override
  public int getSize() {
    return bytes.length;
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public byte[] get() {
    return bytes;
  }
}
