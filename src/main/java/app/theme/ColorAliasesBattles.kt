package app.theme

import androidx.compose.ui.graphics.Color
import br.com.quavofen.newwizme.R

// Names the battle screens (lobby, matches, results) read from the theme, mapped to the nearest
// colours of the scheme and to plain drawables.
