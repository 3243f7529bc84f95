package app.walker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.LocalColors
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.app.ui.home.ui.lorsarix.LorsaRixViewModel

/**
 * The battle entry of a unit: the unit name over its battle card. A tap hands the battle id to
 * onBattleSelected; while the sections load a spinner is shown, and a unit without a battle shows
 * only its name.
 */
@Composable
fun LorsaRixScreen(
    viewModel: LorsaRixViewModel = hiltViewModel(),
    onBattleSelected: (String) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    if (state.isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = LocalColors.current.primary)
        }
    } else {
        Column {
            BoundedText(text = state.name, color = LocalColors.current.onSurface)
            SpacerLarge()
            state.lorsaRix?.let { lorsaRix ->
                LorsaRixCard(lorsaRix = lorsaRix, onClick = { onBattleSelected(it.id) })
            }
        }
    }
}
