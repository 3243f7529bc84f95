/*
 * Relays the shared foreground-state LiveData to HomeViewModel: a true value launches notification
 * initialisation, after which false is posted back.
 */
package app.home

import androidx.lifecycle.Observer
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import kotlinx.coroutines.launch
import notifications.NotificationForegroundHandler

class FeedbackObserver(private val model: HomeViewModel): Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // False is ignored; only true starts notification initialisation.
        if (value == true) {
            model.launch { model.initNotificationCoroutine() }
            // Posting false clears the flag, so a later true counts as a fresh signal.
            NotificationForegroundHandler.foregroundState.postValue(false)
        }
    }
}
