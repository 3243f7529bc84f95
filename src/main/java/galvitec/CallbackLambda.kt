package galvitec

/**
 * Lambda para callback simples.
 */
internal class CallbackLambda(
    private val callback: () -> Unit
) : Function0<Unit> {

    /**
     * Calls the wrapped callback each time and adds nothing.
     */
    override fun invoke() {
        callback()
    }
}
