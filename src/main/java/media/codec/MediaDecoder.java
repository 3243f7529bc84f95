/*
 * Decoder contract: take input buffers, queue them once filled, collect output, flush, and
 * release.
 */
package media.codec;

public interface MediaDecoder<I, O, E extends DecoderException> {
  I dequeueInputBuffer();

  void queueInputBuffer(I inputBuffer);

  O dequeueOutputBuffer();

  void flush();

  void release();
}
