/*
 * Suspends, passing each loginEvents channel event to an IntentCollector until the channel closes.
 */
package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun LoginViewModel.startIntentChannel() {
  loginEvents
    .consumeAsFlow()
    .collect(IntentCollector(this))
}
