package galvitec

import br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel

/**
 * Lambda para setar o valor de tempo no ViewModel.
 */
internal class TimeValueSetter(
    private val viewModel: GalviTecViewModel
) : Function1<Long, Unit> {

    /**
     * Stores the value on the view model as given, unchecked.
     */
    override fun invoke(value: Long) {
        viewModel.timeValue = value
    }
}
