package app.content.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by slideId, so each slide keeps one current status, not a history.
 */
@Entity
data class SlideProgress(
        @PrimaryKey val slideId: String,
        val learningResourceId:String,
        val slideStatus: String
    )
