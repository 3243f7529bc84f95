/*
 * Lists badge categories, each with a string id, and makes them Parcelable by writing the
 * constant's name rather than its id, which CREATOR reads back through valueOf.
 */
package br.com.quavofen.newwizme.domain

import android.os.Parcel
import android.os.Parcelable

enum class AchievementBadgeCategory(val id: String) : Parcelable {
	STAND_OUT_STUDENT("stand_out_student"),
	ACHIEVER_OF_THE_CLASS("achiever_of_the_class"),
	ACE_OF_INITIATIVE("ace_of_initiative"),
	SUPER_SPEAKER("super_speaker"),
	STELLAR_LISTENER("stellar_listener"),
	REGISTER("register"),
	/**
	 * UNKNOWN has an empty id and is AchievementData's default category.
	 */
	UNKNOWN(""),
	;

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}

	companion object CREATOR : Parcelable.Creator<AchievementBadgeCategory> {
		override fun createFromParcel(parcel: Parcel): AchievementBadgeCategory {
			// A null string fails at !!, and a name matching no constant makes valueOf throw.
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<AchievementBadgeCategory?> {
			return arrayOfNulls(size)
		}
	}
}
