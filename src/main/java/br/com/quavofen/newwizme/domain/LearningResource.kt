/*
 * Writes a learning resource into an Android Parcel and rebuilds it field by field in the same
 * order. writeToParcel and Creator.createFromParcel work as a pair. Each nullable field gets an
 * int flag before its value, 0 for null and 1 for present. Enums travel as their name strings,
 * nested lists as a size followed by each element, and booleans as 0 or 1. Any change to the field
 * order on one side must be made on the other, or every later read lands on the wrong data.
 */
package br.com.quavofen.newwizme.domain

import android.os.Parcel
import android.os.Parcelable

data class LearningResource(
        val id: String,
        val order: Int? = null,
        val category: LearningResourceCategory? = null,
        val type: LearningResourceType,
        val name: String,
        val descendants: List<MinifiedLearningResource>? = null,
        val language: String? = null,
        val description: String? = null,
        var progress: Int? = 0,
        var attempt: Int? = 0,
        var completedChildrenCount: Int? = 0,
        var childrenCount: Int? = 0,
        var unlocked: Boolean = false,
        var started: Boolean = false,
        var finished: Boolean = false,
        val imageUrl: String? = null,
        val bookType: BookType? = BookType.FREEMIUM,
        val ancestors: List<MinifiedLearningResource>? = null,
        val downloadStatus: DownloadStatus? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LearningResource> = Creator()
    }

    class Creator : Parcelable.Creator<LearningResource> {

        override fun createFromParcel(`in`: Parcel): LearningResource {
            val id = `in`.readString()!!
            // The presence flag is read first, and the value int follows only when the flag is
            // non-zero, so order 3 arrives as 1, 3 and null arrives as a single 0.
            val order = if (`in`.readInt() == 0) null else `in`.readInt()
            // Category is restored through valueOf on its enum name, so a name that is not a
            // LearningResourceCategory constant throws IllegalArgumentException.
            val category = if (`in`.readInt() == 0) null else LearningResourceCategory.valueOf(`in`.readString()!!)
            // Reading is handed to the type's own CREATOR, matching the type.writeToParcel call on
            // the write side.
            val type = LearningResourceType.CREATOR.createFromParcel(`in`)
            val name = `in`.readString()!!
            val descendants = if (`in`.readInt() == 0) null else {
                // The list size comes before the elements; for example, two descendants arrive as
                // 1, 2, then two MinifiedLearningResource records.
                val size = `in`.readInt()
                val list = ArrayList<MinifiedLearningResource>(size)
                for (i in 0 until size) {
                    list.add(MinifiedLearningResource.CREATOR.createFromParcel(`in`))
                }
                list
            }
            // language and description rely on writeString/readString carrying null themselves, so
            // they have no separate flag.
            val language = `in`.readString()
            val description = `in`.readString()
            val progress = if (`in`.readInt() == 0) null else `in`.readInt()
            val attempt = if (`in`.readInt() == 0) null else `in`.readInt()
            val completedChildrenCount = if (`in`.readInt() == 0) null else `in`.readInt()
            val childrenCount = if (`in`.readInt() == 0) null else `in`.readInt()
            // Booleans have no null flag, and any non-zero int reads as true.
            val unlocked = `in`.readInt() != 0
            val started = `in`.readInt() != 0
            val finished = `in`.readInt() != 0
            val imageUrl = `in`.readString()
            val bookType = if (`in`.readInt() == 0) null else BookType.valueOf(`in`.readString()!!)
            val ancestors = if (`in`.readInt() == 0) null else {
                val size = `in`.readInt()
                val list = ArrayList<MinifiedLearningResource>(size)
                for (i in 0 until size) {
                    list.add(MinifiedLearningResource.CREATOR.createFromParcel(`in`))
                }
                list
            }
            var downloadStatus = if (`in`.readInt() == 0) null else DownloadStatus.valueOf(`in`.readString()!!)
            // The positional arguments must keep the constructor's parameter order.
            return LearningResource(id, order, category, type, name, descendants, language, description, progress, attempt, completedChildrenCount, childrenCount, unlocked, started, finished, imageUrl, bookType, ancestors, downloadStatus)
        }

        override fun newArray(size: Int): Array<LearningResource?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        if (order == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(order)
        }
        if (category == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(category.name)
        }
        type.writeToParcel(out, flags)
        out.writeString(name)
        if (descendants == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(descendants.size)
            for (resource in descendants) {
                resource.writeToParcel(out, flags)
            }
        }
        out.writeString(language)
        out.writeString(description)
        // progress, attempt and the child counts are var properties, so smart casting does not
        // apply after the null check and !! reads the current value.
        if (progress == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(progress!!)
        }
        if (attempt == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(attempt!!)
        }
        if (completedChildrenCount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(completedChildrenCount!!)
        }
        if (childrenCount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(childrenCount!!)
        }
        out.writeInt(if (unlocked) 1 else 0)
        out.writeInt(if (started) 1 else 0)
        out.writeInt(if (finished) 1 else 0)
        out.writeString(imageUrl)
        if (bookType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(bookType.name)
        }
        // ancestors use the same flag, size, elements layout as descendants.
        if (ancestors == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(ancestors.size)
            for (resource in ancestors) {
                resource.writeToParcel(out, flags)
            }
        }
        if (downloadStatus == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(downloadStatus.name)
        }
    }
}
