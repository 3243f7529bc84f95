/*
 * Parcelable key for an item position, so it can go into saved state. writeToParcel writes only
 * the index, and CREATOR reads that single int back.
 */
package app.support

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class DefaultLazyKey(val index: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    override fun describeContents(): Int = 0

    /**
     * Equality and hash use only index, so DefaultLazyKey(3) equals any other DefaultLazyKey(3),
     * and either can stand for the other as a map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultLazyKey) return false
        return index == other.index
    }

    override fun hashCode(): Int = index.hashCode()

    override fun toString(): String = "DefaultLazyKey(index=$index)"

    companion object CREATOR : Parcelable.Creator<DefaultLazyKey> {
        override fun createFromParcel(parcel: Parcel): DefaultLazyKey {
            return DefaultLazyKey(parcel.readInt())
        }

        override fun newArray(size: Int): Array<DefaultLazyKey?> {
            return arrayOfNulls(size)
        }
    }
}
