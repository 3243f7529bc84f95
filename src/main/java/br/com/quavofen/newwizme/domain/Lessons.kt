package br.com.quavofen.newwizme.domain

/**
 * Not Parcelable; lorsaRix is optional and defaults to null.
 */
data class Lessons(
    val lorsaRix: LorsaRix? = null,
    val items: List<Lesson>
)
