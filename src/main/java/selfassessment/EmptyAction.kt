package selfassessment

/**
 * Do-nothing handler, given as the action of the disabled cancel button.
 */
object EmptyAction : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
    }
}
