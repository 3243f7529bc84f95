/*
 * Holds one section's identity, type, optional category and progress state: attempt, completed and
 * total child counts, and unlocked, started and finished flags. It also has an optional image URL,
 * a language and an offline-blocked flag.
 */
package br.com.quavofen.newwizme.domain

data class Section(val id: String,
                   val name: String,
                   val description: String,
                   val type: LearningResourceType,
                   val category: LearningResourceCategory?,
                   val attempt: Int? = 0,
                   val completedChildrenCount: Int? = 0,
                   val childrenCount: Int? = 0,
                   val unlocked: Boolean = false,
                   val started: Boolean = false,
                   val finished: Boolean = false,
                   val imageUrl: String? = null,
                   val language: String? = null,
                   val offlineBlocked: Boolean = false) {

    companion object {

        fun empty(): Section {
            // Placeholder with a blank id, name and description, UNKNOWN type and null category;
            // all other fields keep their defaults.
            return Section("", "", "", LearningResourceType.UNKNOWN, null, 0)
        }
    }
}
