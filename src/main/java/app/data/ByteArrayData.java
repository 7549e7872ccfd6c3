package app.data;

import app.engine.ResourceHolder;
import app.util.Checks;

public class ByteArrayData implements ResourceHolder<byte[]> {

  private final byte[] bytes;

  public ByteArrayData(byte[] bytes) {
    // A null array is rejected here, so getSize and get never see null.
    this.bytes = Checks.checkNotNull(bytes);
  }

  @Override
  public void release() {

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
