/*
 * Turns a feedback callback into a Function0. Each invoke reads the type and comment states at
 * that moment and passes them as one ExperienceFeedback.
 */
package app.profile

import androidx.compose.runtime.MutableState
import br.com.quavofen.newwizme.domain.ExperienceFeedback
import br.com.quavofen.newwizme.domain.ExperienceType

class FeedbackSubmitAction(
    private val onSubmit: (ExperienceFeedback) -> Unit,
    private val type: MutableState<ExperienceType>,
    private val comment: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        onSubmit(ExperienceFeedback(type.value, comment.value))
    }
}
