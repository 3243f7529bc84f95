package app.audio.ui

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

// Colours of the audio containers and items. Declared in this package so they take precedence
// over same-named aliases of app.theme.
internal val ColorScheme.selectedBackground: Color get() = primaryContainer
internal val ColorScheme.completedBackground: Color get() = tertiaryContainer
internal val ColorScheme.containerBackground: Color get() = surfaceContainer
internal val ColorScheme.itemBackground: Color get() = surfaceBright
internal val ColorScheme.selectedIcon: Color get() = primary
internal val ColorScheme.defaultIcon: Color get() = onSurfaceVariant
