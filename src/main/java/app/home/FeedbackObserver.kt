package app.home

import androidx.lifecycle.Observer
import notifications.NotificationForegroundHandler

class FeedbackObserver(private val model: HomeViewModel): Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        // Null and false are ignored; only true starts notification initialisation.
        if (value == true) {
            model.initNotification()
            NotificationForegroundHandler.foregroundState.i( false)
        }
    }
}
