package app.learning.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.walker.LorsaRixScreen
import br.com.quavofen.newwizme.app.ui.common.makeFadeOutBundle
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixActivity

object LearningScreenNav {
    /**
     * Choosing a battle starts LorsaRixActivity instead of navigating within the graph. The
     * options bundle from makeFadeOutBundle is passed along with the intent.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val context = LocalContext.current
        LorsaRixScreen(
            onBattleSelected = { id ->
                context.startActivity(
                    LorsaRixActivity.createIntent(context, id, null),
                    context.makeFadeOutBundle(),
                )
            },
        )
    }
}
