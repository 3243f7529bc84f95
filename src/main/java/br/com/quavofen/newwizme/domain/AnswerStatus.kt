/*
 * Answer outcomes, each carrying a lowercase id string, made Parcelable by writing the constant's
 * name.
 */
package br.com.quavofen.newwizme.domain

import android.os.Parcel
import android.os.Parcelable

enum class AnswerStatus(val id: String) : Parcelable {
    CORRECT("correct"),
    WRONG("wrong"),
    SKIPPED("skipped"),
    COMPLETED("completed"),
    DONT_KNOW("dont_know"),
    INCOMPLETE("incomplete");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes name, not id, which createFromParcel reads back through valueOf.
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<AnswerStatus> {
        override fun createFromParcel(parcel: Parcel): AnswerStatus {
            // A null string fails the !! assertion; an unknown name makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnswerStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerStatus> = Creator()
    }
}
