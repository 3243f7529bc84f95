package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import kotlinx.coroutines.launch

class SaveOrShowDialogAction(
    private val verified: Boolean,
    private val viewModel: ProfileViewModel
) : Function0<Unit> {
    override fun invoke() {
        // When verified, only editingState is raised and saveChanges is not called.
        if (verified) {
            viewModel.editingState.value = true
        } else {
            viewModel.launch {
                viewModel.saveChanges()
            }
        }
    }
}
