/*
 * Handles OneSignal notifications that arrive while the app is in the foreground. Each one is
 * completed with null and raises a shared LiveData flag that observers can watch.
 */
package notifications

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class NotificationForegroundHandler(context: Context) : OneSignal.OSNotificationWillShowInForegroundHandler {
    companion object {
        val foregroundState = MutableLiveData(false)
    }

    override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent) {
        event.complete(null)
        // postValue lets this flag be set from a non-main thread.
        foregroundState.postValue(true)
    }
}
