/*
 * Adapts the view model's onSaveAnswer to a one-argument function, forwarding each SlideAnswer
 * unchanged from the exercise screen.
 */
package galvitec

import br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel
import br.com.quavofen.newwizme.domain.SlideAnswer

/**
 * Lambda para salvar resposta do slide.
 */
internal class SlideAnswerHandler2(
    private val viewModel: GalviTecViewModel
) : Function1<SlideAnswer, Unit> {

    override fun invoke(answer: SlideAnswer) {
        viewModel.onSaveAnswer(answer)
    }
}
