/*
 * Wraps the Material Checkbox so callers pick its three main colours directly; the checked state
 * lives with the caller, and onCheckedChange receives the requested new value.
 */
package app.ui.components

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A checkbox in the given checked, unchecked and checkmark colours.
 */
@Composable
fun PrimaryCheckbox(
    checked: Boolean,
    checkedColor: Color,
    uncheckedColor: Color,
    checkmarkColor: Color,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    // Colours not named here, such as the disabled ones, keep CheckboxDefaults' own defaults.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = CheckboxDefaults.colors(
            checkedColor = checkedColor,
            uncheckedColor = uncheckedColor,
            checkmarkColor = checkmarkColor
        )
    )
}
