/*
 * Adapts showNextSlide to a no-argument function, passed as the exercise screen's continue-click
 * callback.
 */
package galvitec

import br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel

/**
 * Lambda para navegação entre slides.
 */
internal class ModelCallLambda(
    private val viewModel: GalviTecViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.showNextSlide()
    }
}
