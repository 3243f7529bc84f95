/*
 * Optional extra payload attached to a notification, decoded by Gson, with snake_case keys mapped
 * for the achievement fields.
 */
package br.com.quavofen.newwizme.app.data.server.notifications.model

import androidx.annotation.Keep
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.GameResponse
import com.google.gson.annotations.SerializedName

/**
 * The notification mapper reads achievementCategory, id and game.id from here.
 */
@Keep
data class AdditionalDataResponse(
    val unit: NotificationUnitResponse? = null,
    @SerializedName("achievement_id")
    val achievementId:String? = null,
    @SerializedName("achievement_category")
    val achievementCategory:String? = null,
    val id:String? = null,
    val game: GameResponse? = null,
    val type: String? = null,
    val launchUrl: String?
)
