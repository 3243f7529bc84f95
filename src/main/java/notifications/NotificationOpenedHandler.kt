/*
 * Turns an opened OneSignal notification into routing data and relaunches SplashActivity with it.
 * The launch URL and the additional data decide the notification type. Gson parses the additional
 * data from its string form into AdditionalDataResponse, which also supplies the match and game
 * ids. The result travels as the "notification_route_data" extra.
 */
package notifications

import android.content.Context
import android.content.Intent
import app.home.navigation.NotificationRouteData
import br.com.quavofen.newwizme.app.data.server.notifications.model.AdditionalDataResponse
import br.com.quavofen.newwizme.app.ui.splash.SplashActivity
import br.com.quavofen.newwizme.domain.NotificationType
import com.google.gson.Gson
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import io.sentry.android.core.SentryLogcatAdapter

class NotificationOpenedHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {

	override fun notificationOpened(result: OSNotificationOpenedResult?) {
		val launchUrl = result?.notification?.launchURL
		// A parse failure is logged and leaves additionalData null, so routing falls back to the
		// launch URL or UNKNOWN.
		val additionalData: AdditionalDataResponse? = try {
			Gson().fromJson(
				result?.notification?.additionalData.toString(),
				AdditionalDataResponse::class.java
			)
		} catch (e: Exception) {
			SentryLogcatAdapter.e("NotificationHandler", "Unable to parse result: $e")
			null
		}
		val notificationType = when {
			// A launch URL takes precedence over any additional data.
			launchUrl != null -> NotificationType.WEB_VIEW
			additionalData != null -> {
				val typeId = additionalData.type
				// findLast returns the last enum entry with a matching id; a missing or unmatched
				// id becomes UNKNOWN.
				typeId?.let { id -> NotificationType.values().findLast { it.id == id } } ?: NotificationType.UNKNOWN
			}
			else -> NotificationType.UNKNOWN
		}
		val gameId = additionalData?.game?.id
		val post = additionalData?.id
		val data = NotificationRouteData(
			type = notificationType,
			matchId = post,
			gameId = gameId,
			launchUrl = launchUrl
		)

		Intent(context, SplashActivity::class.java).apply {
			putExtra("notification_route_data", data)
			addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
			// Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(this)
		}
	}
}
