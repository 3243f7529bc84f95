package app.content.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table keyed by id, so each id holds at most one row.
 */
@Entity
data class Profile(
    @PrimaryKey val id: String,
    val selectedCourseID: String
)
