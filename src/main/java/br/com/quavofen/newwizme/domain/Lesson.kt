/*
 * Parcels a lesson as three strings in the order id, name, state name, and createFromParcel reads
 * them back in that same order. The state is restored with valueOf, so an unknown name throws, and
 * a null id or name fails at the !! checks.
 */
package br.com.quavofen.newwizme.domain

import android.os.Parcel
import android.os.Parcelable

data class Lesson(
    val id: String,
    val name: String,
    val state: LessonState = LessonState.INCOMPLETE
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = Creator()
    }

    class Creator : Parcelable.Creator<Lesson> {
        override fun createFromParcel(parcel: Parcel): Lesson =
            Lesson(parcel.readString()!!, parcel.readString()!!, LessonState.valueOf(
                    parcel.readString()!!))

        override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(state.name)
    }
}
