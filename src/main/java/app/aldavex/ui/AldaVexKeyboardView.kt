/*
 * Draws a letter keyboard as a column of evenly spaced rows of round buttons, with one button for
 * each key in the keyboard's row list. The caller owns the selection: it passes the ids of the
 * keys already used, and the view keeps no state of its own. A used key gets the larger shadow
 * elevation and is disabled, so it shows the disabled background and cannot be pressed again. An
 * unused key passes its whole item to onCharClick, and the caller then sends back an updated id
 * list.
 */
package app.aldavex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AldaVexKeyboard
import br.com.quavofen.newwizme.domain.AldaVexKeyboardItem

object AldaVexKeyboardView {
    @Composable
    fun KeyboardRows(
        modifier: Modifier,
        aldaVexKeyboard: AldaVexKeyboard,
        aldaVexKeyboardSelected: List<Int>,
        onCharClick: (AldaVexKeyboardItem) -> Unit,
    ) {
        // These two dimensions are used as shadow elevations, not as stroke widths, so a used key
        // is set apart by a deeper shadow.
        val letterBorderWidth = dimensionResource(R.dimen.aldavex_letter_border_width)
        val letterBorderWidthSelected =
            dimensionResource(R.dimen.aldavex_letter_border_width_selected)

        // Padding is applied after size, so it sits inside the fixed box and shrinks the visible
        // circle; for example, a 48dp size with 4dp padding leaves a 40dp circle.
        val letterButtonSize = dimensionResource(R.dimen.aldavex_letter_button_size)
        val letterButtonPadding = dimensionResource(R.dimen.aldavex_letter_button_padding)

        Column(modifier = modifier) {

            // Rows are laid out top to bottom in list order, and keys left to right. An empty row
            // list produces an empty column.
            aldaVexKeyboard.keyRowList.forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // A key counts as used when its id is in aldaVexKeyboardSelected. The match
                    // is by id, not by char, so two keys with the same letter are tracked
                    // separately.
                    row.keyItemList.forEach { item ->
                        val isUsed = aldaVexKeyboardSelected.any { it == item.id }

                        // Because the shadow uses clip = true with CircleShape, the Surface and
                        // the Button inside it are cut to a circle as well as shadowed.
                        Surface(
                            modifier = Modifier
                                .size(letterButtonSize)
                                .padding(letterButtonPadding)
                                .shadow(
                                    elevation = if (isUsed) letterBorderWidthSelected else letterBorderWidth,
                                    shape = CircleShape,
                                    clip = true,
                                    spotColor = LocalColors.current.surface
                                )
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // Disabling the button when the key is used means clicks on used
                                // keys never reach onCharClick, so an id cannot be added to the
                                // selection twice from here.
                                Button(
                                    modifier = Modifier.fillMaxSize(),
                                    onClick = { onCharClick(item) },
                                    enabled = !isUsed,
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = LocalColors.current.surfaceBright,
                                        disabledBackgroundColor = LocalColors.current.inversePrimary
                                    )
                                ) {
                                    // ButtonLabelContent is called with the used flag and the
                                    // key's text, and the function it returns is invoked with the
                                    // Button content's RowScope receiver.
                                    ButtonLabelContent(
                                        isUsed,
                                        item.char.toString()
                                    )(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
