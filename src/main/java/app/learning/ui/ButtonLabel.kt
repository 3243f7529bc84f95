package app.learning.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.text.FadingTextLabel
import app.cache.Localizer
import app.theme.LocalColors

// Button content showing a localized label, falling back to the string resource
fun ButtonLabel(labelRes: Int): @Composable RowScope.() -> Unit = {
    FadingTextLabel(text = Localizer.getString(labelRes) ?: stringResource(id = labelRes),
        color = LocalColors.current.onPrimary)
}
