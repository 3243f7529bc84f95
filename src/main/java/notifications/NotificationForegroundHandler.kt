package notifications

import android.content.Context
import androidx.lifecycle.u_2
import com.onesignal.m2_2
import com.onesignal.o3_2

class NotificationForegroundHandler(context: Context) : o3_2.x_2 {
    companion object {
        /**
         * Shared by all handler instances. This class only ever sets it to true.
         */
        val foregroundState = u_2(false)
    }

    override fun a(event: m2_2) {
        event.a(null)
        foregroundState.i(true)
    }
}
