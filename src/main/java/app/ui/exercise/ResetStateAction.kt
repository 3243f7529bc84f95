/*
 * Callback that returns the view model to Idle before running onComplete.
 */
package app.ui.exercise

class ResetStateAction(
    private val viewModel: ParagraphViewModel,
    private val onComplete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.value = AnswerState.Idle
        onComplete()
    }
}
