package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour names the login, sign-up and forgot-password screens use, mapped to the nearest colour
 * of the scheme.
 */
val ColorScheme.hint: Color get() = onSurfaceVariant
val ColorScheme.success: Color get() = tertiary
val ColorScheme.inactive: Color get() = outline
val ColorScheme.surfaceDisabled: Color get() = surfaceDim
val ColorScheme.border: Color get() = outline
val ColorScheme.errorText: Color get() = error
val ColorScheme.tooltipText: Color get() = onTertiaryContainer
val ColorScheme.tooltipBackground: Color get() = tertiaryContainer

/**
 * Logo of the welcome content: the plain app logo.
 */
val IconSet.logo: Int get() = br.com.quavofen.newwizme.R.drawable.logo
