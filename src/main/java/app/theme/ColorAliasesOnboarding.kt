package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour names the onboarding profile screens use, mapped to the nearest colour of the scheme.
 */
val ColorScheme.selectionColor: Color get() = primary
val ColorScheme.overlayColor: Color get() = scrim
val ColorScheme.checkboxColor: Color get() = primary
val ColorScheme.checkmarkColor: Color get() = onPrimary
