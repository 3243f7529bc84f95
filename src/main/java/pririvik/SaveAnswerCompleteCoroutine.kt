/*
 * Builds a completed answer from status, text, extra and the current slide, then saves it in a
 * coroutine launched on the model, running scheduler only after the save returns.
 */
package pririvik

import br.com.quavofen.newwizme.app.ui.exercise.pririvik.PririVikViewModel
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.SlideAnswer
import com.fullstory.instrumentation.InstrumentInjector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SaveAnswerCompleteCoroutine(
    val model: PririVikViewModel,
    val status: AnswerStatus,
    val text: Ref.ObjectRef<String>,
    val extra: String
) {
    fun invokeSuspend() {
        // text.element is read when invokeSuspend runs, so it includes any earlier writes to the
        // shared reference.
        val answer =
            SlideAnswer.createAnswerPririVikComplete(status, text.element, model.currentSlide().idResource, this.extra)
        model.launch {
            try {
                model.getUserUseCase(answer)
                model.scheduler()
            } catch (e: Exception) {
                // On failure scheduler is skipped and the error is only logged.
                InstrumentInjector.log_v("ExerciseSliderViewModel", "Error saving answer: ".plus(e.message))
            }
        }
    }
}
