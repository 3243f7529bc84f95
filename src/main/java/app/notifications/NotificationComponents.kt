/*
 * Renders one entry of a notification list in Jetpack Compose. NotificationItem lays out a row
 * with a leading icon, the title, the content and a date line, and passes a tap to the caller's
 * callback. NotificationIcon picks the icon by notification type and, for unlocked and badge
 * types, by achievement category, and draws every icon in a square of the same size. Two vector
 * icons are built in code on first use and kept in file-level caches, so later compositions reuse
 * them. The date line parses the stored string as UTC and falls back to the raw text.
 */
package app.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.text.LinkTextLabel
import app.compose.text.TextLabel
import app.support2.MiscHelpers
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.getBadgeAceOfInitiative
import app.theme.getBadgeAchieverOfTheClass
import app.theme.getBadgeStandOutStudent
import app.theme.getBadgeStellarListener
import app.theme.getBadgeSuperSpeaker
import app.theme.getChallenge
import app.theme.getEgg
import app.theme.getUnknown
import app.theme.getUnlockedAceOfInitiative
import app.theme.getUnlockedAchieverOfTheClass
import app.theme.getUnlockedRegister
import app.theme.getUnlockedStandOutStudent
import app.theme.getUnlockedStellarListener
import app.theme.getUnlockedSuperSpeaker
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.NotificationData
import br.com.quavofen.newwizme.domain.NotificationType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@Composable
fun NotificationIcon(type: NotificationType, category: AchievementBadgeCategory) {
    val assets = LocalAssets.current
    val colors = LocalColors.current
    // This modifier is shared by the plain image branches. The box branches size their outer Box
    // with the same dimension, so every type fills the same square and the text column beside it
    // starts at the same place.
    val iconModifier = Modifier.size(dimensionResource(R.dimen.prize_cup_image_size))

    // Types not named below fall to the else branch and get the generic notifications vector.
    when (type) {
        NotificationType.CATEGORY_UNLOCKED -> {
            // This when is used as an expression with no else, so it must list every category.
            // Adding a category to the enum will not compile until a drawable is chosen here and
            // in the badge branch.
            val resource = when (category) {
                AchievementBadgeCategory.STAND_OUT_STUDENT -> assets.getUnlockedStandOutStudent()
                AchievementBadgeCategory.ACHIEVER_OF_THE_CLASS -> assets.getUnlockedAchieverOfTheClass()
                AchievementBadgeCategory.ACE_OF_INITIATIVE -> assets.getUnlockedAceOfInitiative()
                AchievementBadgeCategory.SUPER_SPEAKER -> assets.getUnlockedSuperSpeaker()
                AchievementBadgeCategory.STELLAR_LISTENER -> assets.getUnlockedStellarListener()
                AchievementBadgeCategory.REGISTER -> assets.getUnlockedRegister()
                AchievementBadgeCategory.UNKNOWN -> assets.getUnknown()
            }
            Image(painter = painterResource(resource), contentDescription = null, modifier = iconModifier)
        }

        NotificationType.EGG_OBTAINED -> {
            Image(painter = painterResource(assets.getEgg()), contentDescription = null, modifier = iconModifier)
        }

        NotificationType.BADGE_OBTAINED -> {
            val resource = when (category) {
                AchievementBadgeCategory.STAND_OUT_STUDENT -> assets.getBadgeStandOutStudent()
                AchievementBadgeCategory.ACHIEVER_OF_THE_CLASS -> assets.getBadgeAchieverOfTheClass()
                AchievementBadgeCategory.ACE_OF_INITIATIVE -> assets.getBadgeAceOfInitiative()
                AchievementBadgeCategory.SUPER_SPEAKER -> assets.getBadgeSuperSpeaker()
                AchievementBadgeCategory.STELLAR_LISTENER -> assets.getBadgeStellarListener()
                // REGISTER gets the same unlocked asset here as in the unlocked branch. UNKNOWN
                // falls back to the unknown drawable in both branches.
                AchievementBadgeCategory.REGISTER -> assets.getUnlockedRegister()
                AchievementBadgeCategory.UNKNOWN -> assets.getUnknown()
            }
            Image(painter = painterResource(resource), contentDescription = null, modifier = iconModifier)
        }

        NotificationType.EMAIL_VERIFIED -> {
            // The small vector is centred in a box of the full icon size. It is tinted with the
            // theme's surface colour, which replaces the black fill the path is built with.
            Box(modifier = Modifier.size(dimensionResource(R.dimen.prize_cup_image_size)), contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = emailIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_size)),
                    tint = colors.surface,
                )
            }
        }

        // All five of these types share one composite icon made of a disc and the challenge art.
        NotificationType.YOU_HAVE_BEEN_CHALLENGED,
        NotificationType.YOUR_TIME_IS_OVER,
        NotificationType.YOU_ARE_THE_CHAMPION,
        NotificationType.GET_EVEN,
        NotificationType.YOUR_GAME_WAS_CANCELLED -> {
            Box(modifier = Modifier.size(dimensionResource(R.dimen.prize_cup_image_size)), contentAlignment = Alignment.Center) {
                // This image is drawn first, so it sits underneath. The white circle drawable is
                // recoloured to the theme's primary colour.
                Image(
                    painter = painterResource(R.drawable.white_circle),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.prize_cup_image_size)),
                    colorFilter = ColorFilter.tint(colors.primary),
                )
                // This image is the same size as the circle but padded 8dp on each side, so the
                // challenge art sits 8dp inside the disc's edge.
                Image(
                    painter = painterResource(assets.getChallenge()),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.prize_cup_image_size))
                        .padding(8.dp),
                )
            }
        }

        else -> {
            Box(modifier = Modifier.size(dimensionResource(R.dimen.prize_cup_image_size)), contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = notificationsIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_size)),
                    tint = colors.surface,
                )
            }
        }
    }
}

/**
 * Shows one notification as a full-width row that responds to clicks. Unseen entries get the
 * onPrimary background and seen ones are transparent. The callback takes no arguments, so the
 * caller must bind the notification itself.
 */
@Composable
fun NotificationItem(data: NotificationData, onNotificationClick: () -> Unit) {
    val context = LocalContext.current
    val colors = LocalColors.current

    // Modifier order matters here. Background and clickable come before padding, so both the tint
    // and the tap area cover the padded margin. Moving padding first would shrink both to the
    // content.
    Row(
        modifier = Modifier
            .background(if (data.unseen) colors.onPrimary else Color.Transparent)
            .clickable { onNotificationClick() }
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.medium_margin),
                vertical = dimensionResource(R.dimen.small_margin),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NotificationIcon(type = data.type, category = data.achievementBadgeCategory)
        // weight(1f) gives the column all the width left after the fixed-size icon, so long text
        // wraps instead of pushing past the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.small_margin)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextLabel(text = data.title)
            LinkTextLabel(text = data.content)
            // Unparseable dates are shown as they came
            val displayDate = try {
                // 'Z' is matched as literal text, so the formatter's zone is set to UTC to read the
                // time. Any other shape, such as a value without milliseconds, throws and the raw
                // string is shown.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // Without this line the literal Z would carry no zone and the time would be read
                // in the device's zone. The result would then be shifted by the local offset, for
                // example three hours in a UTC-3 zone.
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val date = formatter.parse(data.date)
                // The parsed instant goes to formatRelativeTime as epoch milliseconds, and a null
                // result would pass 0. Because this call sits inside the try, an exception thrown
                // by formatRelativeTime also makes the row show the raw string.
                MiscHelpers.formatRelativeTime(date?.time ?: 0, context)
            } catch (e: Exception) {
                data.date
            }
            // The date is drawn in the tertiary colour, which sets it apart from the title and
            // content above it.
            LinkTextLabel(text = displayDate, color = colors.tertiary)
        }
    }
}

// Built once and cached for later calls
private var emailIconCache: ImageVector? = null
/**
 * Builds a vector with a 24 by 24 viewport and a single black-filled path. The cache is a
 * top-level var, so the vector outlives any single composition and is shared by every
 * NotificationIcon call.
 */
private fun emailIcon(): ImageVector {
    if (emailIconCache != null) return emailIconCache!!
    emailIconCache = ImageVector.Builder(
        name = "Filled.Email",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).path(
        fill = SolidColor(Color.Black),
        strokeLineWidth = 1f,
        strokeLineJoin = StrokeJoin.Bevel,
        strokeLineMiter = 1f,
    ) {
        // The first close() ends the outer subpath. The following moveTo starts a second subpath
        // in the same path, drawn with the same fill.
        moveTo(20f, 4f)
        lineTo(4f, 4f)
        curveToRelative(-1.1f, 0f, -1.99f, .9f, -1.99f, 2f)
        lineTo(2f, 18f)
        curveToRelative(0f, 1.1f, .9f, 2f, 2f, 2f)
        horizontalLineToRelative(16f)
        curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f)
        lineTo(22f, 6f)
        curveToRelative(0f, -1.1f, -.9f, -2f, -2f, -2f)
        close()
        moveTo(20f, 8f)
        lineToRelative(-8f, 5f)
        lineToRelative(-8f, -5f)
        lineTo(4f, 6f)
        lineToRelative(8f, 5f)
        lineToRelative(8f, -5f)
        verticalLineToRelative(2f)
        close()
    }.build()
    // The !! cannot fail here, since the field was assigned just above.
    return emailIconCache!!
}

// Built once and cached for later calls
private var notificationsIconCache: ImageVector? = null
/**
 * Built the same way as emailIcon and used only by the else branch of NotificationIcon.
 */
private fun notificationsIcon(): ImageVector {
    if (notificationsIconCache != null) return notificationsIconCache!!
    notificationsIconCache = ImageVector.Builder(
        name = "Filled.Notifications",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).path(
        fill = SolidColor(Color.Black),
        strokeLineWidth = 1f,
        strokeLineJoin = StrokeJoin.Bevel,
        strokeLineMiter = 1f,
    ) {
        // The path has two subpaths. The first closes after four commands, and the second starts
        // at its own moveTo and is traced mostly with moves relative to the previous point.
        moveTo(12f, 22f)
        curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f)
        horizontalLineToRelative(-4f)
        curveToRelative(0f, 1.1f, .89f, 2f, 2f, 2f)
        close()
        moveTo(18f, 16f)
        verticalLineToRelative(-5f)
        curveToRelative(0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
        lineTo(13.5f, 4f)
        curveToRelative(0f, -.83f, -.67f, -1.5f, -1.5f, -1.5f)
        reflectiveCurveToRelative(-1.5f, .67f, -1.5f, 1.5f)
        verticalLineToRelative(.68f)
        curveTo(7.63f, 5.36f, 6f, 7.92f, 6f, 11f)
        verticalLineToRelative(5f)
        lineToRelative(-2f, 2f)
        verticalLineToRelative(1f)
        horizontalLineToRelative(16f)
        verticalLineToRelative(-1f)
        lineToRelative(-2f, -2f)
        close()
    }.build()
    return notificationsIconCache!!
}
