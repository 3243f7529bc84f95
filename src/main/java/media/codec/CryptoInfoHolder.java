/*
 * Mutable holder for sample encryption settings, kept next to a framework MediaCodec.CryptoInfo.
 * On API 24 and above, a nested holder pairs that same framework object with a reusable encryption
 * pattern. Below API 24, patternHolder is null and callers must check it before use.
 */
package media.codec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.util.Util;

public final class CryptoInfoHolder {
  public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
  // Encryption patterns exist only from API 24 on
  public final PatternHolder patternHolder = Util.SDK_INT >= 24 ? new PatternHolder(frameworkCryptoInfo) : null;
  public int mode;
  public byte[] key;
  public byte[] iv;
  public int clearBlocks;
  public int encryptedBlocks;
  public int numSubSamples;
  public int[] numBytesOfClearData;
  public int[] numBytesOfEncryptedData;

  public static final class PatternHolder {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public PatternHolder(MediaCodec.CryptoInfo frameworkCryptoInfo) {
      this.frameworkCryptoInfo = frameworkCryptoInfo;
      // The pattern starts with zero blocks to encrypt and zero blocks to skip until a caller sets
      // real values.
      pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
  }
}
