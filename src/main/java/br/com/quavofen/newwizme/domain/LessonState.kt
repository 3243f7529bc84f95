/*
 * Lists the two completion states; Lesson defaults to INCOMPLETE.
 */
package br.com.quavofen.newwizme.domain

enum class LessonState {
    COMPLETE,
    INCOMPLETE
}
