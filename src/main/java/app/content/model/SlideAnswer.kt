package app.content.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id when it is 0, so each inserted answer adds a row.
 */
@Entity
data class SlideAnswer(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val slideId: String,
    val learningResourceId: String,
    val slideStatus: String,
    val answers: List<ChoiceAnswer2>?,
    val timestamp: Long,
    val syncState: SyncState
)
