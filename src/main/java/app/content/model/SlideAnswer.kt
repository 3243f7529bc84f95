/*
 * Room entity storing one slide answer with its choices, timestamp and sync state; Room generates
 * the id on insert.
 */
package app.content.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SlideAnswer2(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val slideId: String,
    @JvmField val learningResourceId: String,
    @JvmField val slideStatus: String,
    @JvmField val answers: List<ChoiceAnswer2>?,
    @JvmField val timestamp: Long,
    @JvmField val syncState: SyncState
)
