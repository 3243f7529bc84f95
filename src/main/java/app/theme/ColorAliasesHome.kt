package app.theme

import androidx.compose.ui.graphics.Color
import br.com.quavofen.newwizme.R

// Names the home shell (toolbar, notifications) reads from the theme, mapped to the nearest
// colours of the scheme and to plain drawables.

val ColorScheme.icon: Color get() = onSurface

val ColorScheme.divider: Color get() = outline

val ColorScheme.badge: Color get() = error

val IconSet.logo: Int get() = R.drawable.logo

val ColorScheme.disabled: Color get() = surfaceDim

fun IconSet.messageImage(): Int = R.drawable.alert_robot_white

val ColorScheme.iconTint: Color get() = onSurfaceVariant

val ColorScheme.separatorColor: Color get() = outline
