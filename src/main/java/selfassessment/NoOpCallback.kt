package selfassessment

/**
 * Shared zero-argument callback that ignores the call and returns Unit.
 */
object NoOpCallback : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
    }
}
