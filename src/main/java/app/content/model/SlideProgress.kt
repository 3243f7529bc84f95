/*
 * Room entity keyed by slideId, so it holds at most one status per slide.
 */
package app.content.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SlideProgress(
        @PrimaryKey @JvmField val slideId: String,
        @JvmField val learningResourceId:String,
        @JvmField val slideStatus: String
    )
