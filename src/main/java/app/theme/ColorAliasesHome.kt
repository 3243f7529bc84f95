package app.theme

import androidx.compose.ui.graphics.Color
import br.com.quavofen.newwizme.R

// Names the home shell (toolbar, notifications) reads from the theme, mapped to the nearest
// colours of the scheme and to plain drawables.

val ColorScheme.icon: Color get() = onSurface

val ColorScheme.divider: Color get() = outline

val ColorScheme.badge: Color get() = error




val ColorScheme.iconTint: Color get() = onSurfaceVariant

val ColorScheme.separatorColor: Color get() = outline

val ColorScheme.selectedBackground: Color get() = secondaryContainer

val ColorScheme.progressTrack: Color get() = surfaceVariant

fun IconSet.defaultIcon(): Int = R.drawable.placeholder_new
