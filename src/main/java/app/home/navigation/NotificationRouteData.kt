/*
 * Carries what routeNotification needs to act on a notification, and is Parcelable so it can
 * travel in a Bundle or Intent. writeToParcel and RouteDataCreator.createFromParcel must keep the
 * same field order: the type name, a category presence flag, the category, then matchId, gameId
 * and launchUrl.
 */
package app.home.navigation

import android.os.Parcel
import android.os.Parcelable
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.NotificationType

data class NotificationRouteData(
  val type: NotificationType,
  val category: AchievementBadgeCategory? = null,
  val matchId: String? = null,
  val gameId: String? = null,
  val launchUrl: String? = null
): Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type.name)
    // A leading 0 or 1 tells the reader whether category data follows; with 0, nothing more is
    // written for the category.
    if (category == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      category.writeToParcel(out, flags)
    }
    out.writeString(matchId)
    out.writeString(gameId)
    out.writeString(launchUrl)
  }

  class RouteDataCreator : Parcelable.Creator<NotificationRouteData> {
    override fun createFromParcel(parcel: Parcel): NotificationRouteData {
      return NotificationRouteData(
        NotificationType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else AchievementBadgeCategory.CREATOR.createFromParcel(
          parcel
        ),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<NotificationRouteData?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField
    val CREATOR : Parcelable.Creator<NotificationRouteData> = RouteDataCreator() as Parcelable.Creator<NotificationRouteData>
  }
}
