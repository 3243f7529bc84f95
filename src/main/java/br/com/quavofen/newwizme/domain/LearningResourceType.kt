package br.com.quavofen.newwizme.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * The learningResourceType of a content item. Ids that match no constant are read as UNKNOWN by
 * the mappers.
 */
enum class LearningResourceType(val id: String) : Parcelable {
	UNIT("unit"),
	BOOK_LESSON("lesson"),
	INTRO("intro"),
	GET_STARTED("get_started"),
	GET_SET("get_set"),
	LETS_CHECK("lets_check"),
	REVIEW("review"),
	TEST_TIME("test_time"),
	CLASS_PREP("class_prep"),
	EXTRA_ACTIVITY("extra_activity"),
	ONLINE_EXERCISES("online_exercises"),
	SELF_ASSESSMENT("self_assessment"),
	DIAGNOSIS_PRE("diagnosis_pre"),
	DIAGNOSIS_POST("diagnosis_post"),
	DIAGNOSIS_RESULTS("diagnosis_results"),
	AUDIO_PACK("audio_pack"),
	STUDENTBOOK_AUDIO("studentbook_audio"),
	WORKBOOK_AUDIO("workbook_audio"),
	PRONUNCIATION_PRACTICE("pronunciation_practice"),
	ORAL_PRACTICE("oral_practice"),
	RECORDING("recording"),
	DUBBING("dubbing"),
	PICTIONARY("pictionary"),
	VIDEO("video"),
	THERE_AND_AROUND("there_and_around"),
	ZERO_CLASS("zero_class"),
	WIZ_BATTLE("wiz_battle"),
	UNKNOWN(""),
	;

	/**
	 * False for the types that need the server while they run (battles, recordings scored by the
	 * server, diagnoses): their sections stay locked offline.
	 */
	val supportsOffline: Boolean
		get() = this !in ONLINE_ONLY

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes the constant name, not id, as AchievementBadgeCategory does.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}

	companion object CREATOR : Parcelable.Creator<LearningResourceType> {
		private val ONLINE_ONLY = setOf(
			WIZ_BATTLE, RECORDING, PRONUNCIATION_PRACTICE, ORAL_PRACTICE, DUBBING,
			DIAGNOSIS_PRE, DIAGNOSIS_POST, DIAGNOSIS_RESULTS,
		)

		override fun createFromParcel(parcel: Parcel): LearningResourceType {
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<LearningResourceType?> {
			return arrayOfNulls(size)
		}
	}
}
