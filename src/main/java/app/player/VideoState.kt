/*
 * Captures a player snapshot (position, playing, played and mute flags, and an optional subtitle)
 * and moves it through a Parcel. writeToParcel and the creator must use the same field order, so
 * both sides change together.
 */
package app.player

import android.os.Parcel
import android.os.Parcelable
import br.com.quavofen.newwizme.domain.Subtitle

data class VideoState(
    val position: Long = 0,
    val videoPlaying: Boolean = false,
    var videoPlayed: Boolean = false,
    var mute: Boolean = false,
    var selectedSubtitle: Subtitle? = null,
) : Parcelable {

    class VideoStateCreator : Parcelable.Creator<VideoState?> {
        override fun createFromParcel(parcel: Parcel): VideoState {
            // Reads in write order: the long position, three ints read as booleans (nonzero is
            // true), then a presence marker before the subtitle.
            return VideoState(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Subtitle.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<VideoState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(position)
        out.writeInt(if (videoPlaying) 1 else 0)
        out.writeInt(if (videoPlayed) 1 else 0)
        out.writeInt(if (mute) 1 else 0)
        val selectedSubtitle = this.selectedSubtitle
        // A 0 marker means no subtitle, and 1 means the subtitle's own parcel data follows.
        if (selectedSubtitle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedSubtitle.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = VideoStateCreator()
    }
}
