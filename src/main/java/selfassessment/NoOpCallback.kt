/*
 * Does nothing; the preview screen passes it as onContinueSelfAssessment.
 */
package selfassessment

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
