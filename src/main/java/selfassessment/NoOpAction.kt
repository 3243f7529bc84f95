package selfassessment

/**
 * Shared zero-argument callback that does nothing, for slots needing no reaction.
 */
object NoOpAction : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {}
}
