package app.exercise3

class AnswerResetAction(
    private val showIDoNotKnow: Boolean,
    private val onIDoNotKnowClick: () -> Unit,
    private val viewModel: TypeInTheBlankViewModel,
    private val onSkipClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (showIDoNotKnow) onIDoNotKnowClick()
        else {
            viewModel.mutableState.value = TypeInTheBlankState()
            onSkipClick()
        }
    }
}
