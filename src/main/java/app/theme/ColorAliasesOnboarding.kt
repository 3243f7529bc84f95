package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour names the onboarding profile screens use, mapped to the nearest colour of the scheme.
 */
val ColorScheme.disabled: Color get() = outline
val ColorScheme.selectionColor: Color get() = primary
val ColorScheme.overlayColor: Color get() = scrim
val ColorScheme.checkboxColor: Color get() = primary
val ColorScheme.checkmarkColor: Color get() = onPrimary
val ColorScheme.hint: Color get() = onSurfaceVariant
val ColorScheme.success: Color get() = tertiary
val ColorScheme.inactive: Color get() = outline
val ColorScheme.textPrimary: Color get() = onBackground
val ColorScheme.surfaceDisabled: Color get() = surfaceDim
val ColorScheme.accent: Color get() = primary
val ColorScheme.onAccent: Color get() = onPrimary
