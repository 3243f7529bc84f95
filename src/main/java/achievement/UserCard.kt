/*
 * Renders a welcome card from a WelcomeState: an avatar on the left and, beside it, a column with
 * the greeting, a course heading and the course name in a shaded label. The greeting and the
 * avatar URL both depend on the state's error flag. Every text goes through Localizer first,
 * falling back to the string resources, with the user or course name formatted into its message.
 */
package achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.state.WelcomeState
import app.ui.spacer.SpacerExtraLarge
import app.ui.text.BoundedText
import app.ui.theme.AppTheme
import app.theme.cardBackground
import app.theme.labelBackground
import app.theme.textOnSurface as textPrimary
import app.compose.text.FadingTextLabel

@Composable
fun UserCard(modifier: Modifier = Modifier, state: WelcomeState){
    // Either an error state or an empty name gives the failure message, so isErrorState false with
    // an empty name still shows it; only a non-error state with a name fills the welcome template.
    val userNameStr = if (state.isErrorState || state.name.isEmpty()) {
        Localizer.getString2(R.string.failed_welcome_message) ?: stringResource(id = R.string.failed_welcome_message)
    }
    else {
        Localizer.getFormattedString(R.string.show_welcome_message, arrayOf(state.name)) ?: stringResource(id = R.string.show_welcome_message, state.name)
    }
    // No avatar is loaded while the welcome state reports an error
    val avatarUrl = if (state.isErrorState) "" else state.urlAvatar
    // Modifier order matters here: the first horizontal padding stays outside the clipped,
    // coloured card, while the last padding insets the content inside the background.
    Row(
        modifier = modifier
            .padding(horizontal = dimensionResource(id = R.dimen.medium_padding_size))
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.extra_small_padding_size)))
            .background(color = AppTheme.colorScheme.cardBackground)
            .padding(dimensionResource(id = R.dimen.large_padding_size))
    ) {
        AvatarImage(urlAvatar = avatarUrl)
        Column(modifier = Modifier.fillMaxWidth()) {
            BoundedText(text = userNameStr, color = AppTheme.colorScheme.textPrimary)

            SpacerExtraLarge()

            val courseStr = Localizer.getString2(R.string.course_being_learnt) ?: stringResource(id = R.string.course_being_learnt)
            FadingTextLabel(text = courseStr, color = AppTheme.colorScheme.textPrimary)

            SpacerExtraLarge()

            // The same ordering applies to the label: the horizontal padding sits outside the
            // shaded rounded background and the vertical padding inside it.
            val labelModifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.medium_padding_size))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.small_padding_size)))
                .background(color = AppTheme.colorScheme.labelBackground)
                .padding(vertical = dimensionResource(id = R.dimen.extra_large_padding_size))
            // The course name is formatted in whatever the error flag says; only the greeting and
            // the avatar react to isErrorState.
            val courseNameStr = Localizer.getFormattedString(R.string.show_course_being_learnt, arrayOf(state.courseName)) ?: stringResource(id = R.string.show_course_being_learnt, state.courseName)
            FadingTextLabel(modifier = labelModifier, text = courseNameStr, color = AppTheme.colorScheme.textPrimary)
        }
    }

}
