package app.theme

import androidx.compose.ui.graphics.Color

// Names the progress and achievements screens read from the theme, mapped to the nearest colours
// of the scheme.
val ColorScheme.secondaryText: Color get() = onSurfaceVariant
val ColorScheme.iconEnabled: Color get() = primary
val ColorScheme.iconDisabled: Color get() = outline
val ColorScheme.cardBackground: Color get() = surface
val ColorScheme.labelBackground: Color get() = secondaryContainer
val ColorScheme.pagerIndicatorActive: Color get() = primary
val ColorScheme.pagerIndicatorInactive: Color get() = outline
