package app.theme

import androidx.compose.ui.graphics.Color

// Names the account tab (profile, password) reads from the theme, mapped to the nearest colours of
// the scheme and to the existing aliases.

val ColorScheme.textSecondary: Color get() = onSurfaceVariant

val IconSet.banner: Int get() = bannerImage
