/*
 * Abstract decoder output buffer that adds a timestamp field and a release method each subclass
 * must implement.
 */
package media.codec;

public abstract class DecoderOutputBuffer extends com.google.android.exoplayer2.decoder.Buffer {

  public interface Owner<S extends DecoderOutputBuffer> {
  }

  public long timeUs;

  public abstract void release();
}
