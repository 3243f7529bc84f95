/*
 * Course title, percent and unit description, with an optional last-seen learning path that
 * defaults to null.
 */
package br.com.quavofen.newwizme.domain

data class CourseProgress(
    val title: String,
    val percent: Int,
    val unitDescription: String,
    val lastLearningPathSeen: LastLearningPathSeen? = null
) {
    companion object {
        fun empty() = CourseProgress("", 0, "")
    }
}
