/*
 * Boolean listener ignoring its argument; LessonsScreen's default visibility callback.
 */
package app.lessons.ui

internal object NoOpBooleanListener: (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }
}
