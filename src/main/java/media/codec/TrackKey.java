/*
 * Immutable value key for a track made of a non-empty id, a required format, an optional alternate
 * format, and two offsets. At most one of the offsets may be nonzero. Equality and hashing cover
 * all five fields, so keys built from equal parts match in hash maps.
 */
package media.codec;

import android.text.TextUtils;

import navigation.HashCombiner;

import java.util.Objects;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Assertions;

public final class TrackKey {
  public final String id;
  public final Format format;
  public final Format alternateFormat;
  public final int primaryOffset;
  public final int secondaryOffset;

  public TrackKey(String id, Format format, Format alternateFormat, int primaryOffset, int secondaryOffset) {
    // Rejects keys whose offsets are both nonzero: (0, 5) and (3, 0) pass, while (3, 5) fails.
    Assertions.checkArgument(primaryOffset == 0 || secondaryOffset == 0);
    if (TextUtils.isEmpty(id)) {
      throw new IllegalArgumentException();
    } else {
      this.id = id;
      // A null format throws NullPointerException; only alternateFormat may be null.
      this.format = Objects.requireNonNull(format);
      this.alternateFormat = alternateFormat;
      this.primaryOffset = primaryOffset;
      this.secondaryOffset = secondaryOffset;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && TrackKey.class == other.getClass()) {
      TrackKey that = (TrackKey)other;
      // Any differing offset, id, format or alternate format yields false. Objects.equals treats
      // two null alternate formats as equal.
      return this.primaryOffset != that.primaryOffset || this.secondaryOffset != that.secondaryOffset || !this.id.equals(that.id) || !this.format.equals(that.format) || !Objects.equals(this.alternateFormat, that.alternateFormat) ? false : true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Example: offsets 2 and 0 give ((2 + 527) * 31 + 0) * 31 = 508369 before the id is folded in.
    int result = ((this.primaryOffset + 527) * 31 + this.secondaryOffset) * 31;
    // The id is folded into the running result by HashCombiner.combine with multiplier 31.
    result = HashCombiner.combine(this.id, result, 31);
    // Objects.hashCode maps a null alternateFormat to 0, matching the null-tolerant equals.
    result = (result + this.format.hashCode()) * 31 + Objects.hashCode(this.alternateFormat);
    return result;
  }
}
