/*
 * Holds a learning resource's id, type and name and makes it Parcelable by writing and reading the
 * fields in one fixed order: id, type, name.
 */
package br.com.quavofen.newwizme.domain

import android.os.Parcel
import android.os.Parcelable

data class MinifiedLearningResource(
        val id: String,
        val type: LearningResourceType,
        val name: String): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MinifiedLearningResource> = object : Parcelable.Creator<MinifiedLearningResource> {
            override fun createFromParcel(source: Parcel): MinifiedLearningResource {
                // Reads must mirror the order in writeToParcel. The type is read through its own
                // CREATOR, and `!!` throws a NullPointerException if readString returns null.
                return MinifiedLearningResource(
                        source.readString()!!,
                        LearningResourceType.CREATOR.createFromParcel(source),
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MinifiedLearningResource?> {
                return arrayOfNulls(size)
            }

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        // Delegates to the type's own parcel writing, which LearningResourceType.CREATOR reads
        // back.
        this.type.writeToParcel(out, flags)
        out.writeString(this.name)
    }

}
