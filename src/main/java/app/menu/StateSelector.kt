/*
 * Renders a tappable header showing the chosen state's acronym or a prompt, with a dropdown of
 * states below it. Opening and closing are left to the caller: expanded is a parameter, header
 * taps only call onExpandClick, and nothing here sets it to false. The header's measured size is
 * kept in local state and sizes the menu on the next composition. Each item click goes through a
 * remembered StateSelectAction that hands that item's state to onStateSelected.
 */
package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.app.theme.AppShapes as shapes
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.State

/**
 * Composable que renderiza um seletor expansível com a lista de estados. O menu ocupa a mesma
 * largura do seletor e, ao escolher um item, [onStateSelected] é chamado com o estado escolhido.
 */
@Composable
fun DrawStateSelector(
    selected: Boolean = false,
    state: State? = null,
    text: String = Localizer.getString2(R.string.adjuster_level_state_select)
        ?: stringResource(R.string.adjuster_level_state_select),
    onExpandClick: () -> Unit,
    onStateSelected: (State) -> Unit,
    expanded: Boolean = false,
    states : List<State>
) {
    // Tamanho medido do seletor, usado para dar ao menu a mesma largura
    var expandableSize by remember { mutableStateOf(Size.Zero) }
    // onGloballyPositioned stores the column's pixel size after each layout. On the first pass
    // expandableSize is still Size.Zero, and writing it triggers the recomposition that gives the
    // menu its real width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { layoutCoordinates ->
                expandableSize = layoutCoordinates.size.toSize()
            }
            .shadow(
                elevation = dimensionResource(R.dimen.padding_default),
                shape = shapes.card,
                spotColor = LocalColors.current.onSecondary
            )
            .background(
                color = if (selected) {
                    LocalColors.current.onPrimary
                } else {
                    LocalColors.current.background
                },
            )
    ) {
        // Taps do nothing while selected is false because clickable is disabled then. The same
        // flag also switches the column background between onPrimary and background.
        Row(
            modifier = Modifier
                .clickable(enabled = selected, onClick = onExpandClick)
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(2131165795),
                    vertical = dimensionResource(2131166049)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When no state is chosen (null), the header shows text, which defaults to the
            // localized prompt and falls back to the string resource.
            PulsingText(
                text = state?.acronym ?: text,
                color = LocalColors.current.onBackground
            )
            // The icon only reflects expanded and has no handler of its own, so taps on it reach
            // the row's clickable.
            Icon(
                painter = painterResource(
                    if (expanded) {
                        R.drawable.selector_collapse
                    } else {
                        R.drawable.selector_expand
                    }
                ),
                contentDescription = "",
                tint = LocalColors.current.onBackground
            )
        }
        // The back-press and outside-tap dismissals enabled below call NoOpAction, so they leave
        // expanded unchanged. The width converts the measured pixels to dp: a 720 px header at
        // density 2.0 gives a 360 dp menu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = NoOpAction,
            modifier = Modifier
                .width(with(LocalDensity.current) { expandableSize.width.toDp() })
                .heightIn(
                    min = 0.dp,
                    max = Dp.Unspecified,
                )
                .background(
                    color = LocalColors.current.onPrimary,
                ),
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // Inside this loop, state is the list item and shadows the state parameter. remember
            // is keyed on onStateSelected and the item, so each row keeps its StateSelectAction
            // until either changes. Slots are positional, so reordering states creates new
            // actions.
            states.forEach { state ->
                DropdownMenuItem(
                    onClick = remember(
                        onStateSelected,
                        state
                    ) { StateSelectAction(onStateSelected, state) }
                ) {
                    DropdownItemContent(state = state)
                }
            }
        }
    }
}
