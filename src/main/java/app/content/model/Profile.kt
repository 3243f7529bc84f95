/*
 * Room entity keyed by id, pairing a profile with its selected course ID.
 */
package app.content.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Profile2(
    @PrimaryKey @JvmField val id: String,
    @JvmField val selectedCourseID: String
)
