package mapsinternal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helpers for the parcels of the remote maps interfaces.
 */
public final class ParcelUtil {
    /**
     * Transaction flags: 0, a two-way call that waits for the reply.
     */
    public static final int FLAGS = 0;

    private ParcelUtil() {
    }

    /**
     * Reads a nullable parcelable written after an int flag, where nonzero means present.
     */
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    /**
     * Throws when the parcel still holds unread data.
     */
    public static void checkFullyRead(Parcel parcel) {
        int remaining = parcel.dataAvail();
        if (remaining > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }
}
