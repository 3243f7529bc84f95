/*
 * Captures the settings screen's inputs and, when invoked, draws SettingsScreenHost inside a
 * MaskedContainer, forwarding every captured value unchanged.
 */
package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import app.layout.MaskedContainer
import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

internal class SettingsScreenContent2(
    private val navigator: PaddingValues,
    private val contentFlags: Int,
    private val viewModel: SettingsViewModel,
    private val onBack: () -> Unit,
    private val changedFlags: Int,
    private val stateHolder: State<SettingsState>,
    private val showLogoutDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        MaskedContainer {
            // Passing the MutableState itself rather than its value lets the host read and write
            // the same dialog flag the caller holds.
            SettingsScreenHost(navigator = this.navigator, contentFlags = this.contentFlags, viewModel = this.viewModel, onBack = this.onBack, changedFlags = this.changedFlags, stateHolder = this.stateHolder, showLogoutDialog = this.showLogoutDialog)
        }
    }
}
