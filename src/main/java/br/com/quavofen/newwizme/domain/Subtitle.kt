/*
 * Models one subtitle track as a URL, a language tag and a selection flag, and is Parcelable so it
 * can be passed in a Parcel. The companion builds the selected "Off" entry and turns a language
 * tag into a readable name written in that language itself, with its first letter capitalized. The
 * field order in writeToParcel must match the reads in CREATOR.
 */
package br.com.quavofen.newwizme.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import java.util.Locale

@Stable
data class Subtitle(
    val url: String,
    val language: String,
    val selected: Boolean = false
) : Parcelable {

    companion object {
        const val SUBTITLE_OFF = "Off"
        private const val AUTO_GENERATED_CODE = "x-autogen"
        private const val AUTO_GENERATED = "auto-generated"

        /**
         * An empty URL with the Off language marks subtitles as disabled, and this entry starts
         * out selected.
         */
        fun createOff() = Subtitle("", SUBTITLE_OFF, true)

        fun getLanguageDescription(languageCode: String): String {
            if (languageCode == SUBTITLE_OFF) {
                return SUBTITLE_OFF
            }
            // The current default is saved first so it can be restored once displayName has been
            // read under the track's own locale.
            val currentSystemLocale = Locale.getDefault()
            val locale = Locale.forLanguageTag(languageCode)
            // displayName with no argument uses the default display locale, so setting it here
            // names the language in itself; for example, "fr" gives "français".
            Locale.setDefault(locale)
            // The tag check ignores case.
            val description = if (languageCode.contains(AUTO_GENERATED_CODE, true)) {
                locale.displayName + " ($AUTO_GENERATED)"
            } else {
                locale.displayName
            }
            Locale.setDefault(currentSystemLocale)

            // Only the first character changes: a lowercase one is uppercased in the saved system
            // locale, so "français" becomes "Français", and the rest of the text is kept.
            return if (description.isNotEmpty()) {
                description[0].run {
                    if (isLowerCase()) {
                        toString().uppercase(currentSystemLocale).let {
                            // When uppercasing yields several characters, the first one is kept
                            // and the rest are lowercased, except for 'ŉ', whose whole expansion
                            // is used.
                            if (it.length > 1) {
                                if (this == 'ŉ') it else it[0] + it.substring(1).lowercase()
                            } else {
                                // If the system-locale result equals the default-locale uppercase,
                                // the letter's title-case form is used instead; otherwise the
                                // locale-specific result is kept.
                                if (it == toString().uppercase()) Character.toTitleCase(this)
                                    .toString() else it
                            }
                        }
                    } else {
                        toString()
                    }
                } + description.substring(1)
            } else {
                description
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Subtitle> = object : Parcelable.Creator<Subtitle> {
            // Reads the fields in the order writeToParcel writes them; the casts throw if either
            // string is null.
            override fun createFromParcel(parcel: Parcel): Subtitle = Subtitle(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Subtitle?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(language)
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
