/*
 * Callback that does nothing; the preview screen passes it as onCloseClick.
 */
package selfassessment

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
