/*
 * Shows search results for user matches. A header built from searchValue always appears. Below it
 * come either three stacked messages, when the state holds no users, or one UserListItem per user.
 * Taps on an item pass through onClickPlay, and a load-more button calls onSeeMoreUserMatches to
 * ask for the next page.
 */
package app.battle.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import app.ui.components.TextButtonWithArrow
import app.cache.Localizer
import app.lorsarix.details.UserMatchesState
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.compose.text.PulsingText

@Composable
fun userMatchesList(
    searchValue: String,
    userMatchesState: UserMatchesState,
    onClickPlay: (String) -> Unit,
    onSeeMoreUserMatches: () -> Unit
) {
    Row {
        SpacerMedium()
        LinkTextLabel(
            text = Localizer.getFormattedString(R.string.user_matches_empty, searchValue)
                ?: stringResource(R.string.user_matches_empty, searchValue)
        )
    }
    // An empty users list selects the message branch whatever page and totalPages hold.
    if (userMatchesState.users.isEmpty()) {
        SpacerSmall()
        SpacerSmall()
        FadingTextLabel(
            text = Localizer.getString(R.string.user_matches_one)
                ?: stringResource(R.string.user_matches_one)
        )
        SpacerLarge()
        PulsingText(
            text = Localizer.getString(R.string.user_not_exist)
                ?: stringResource(R.string.user_not_exist)
        )
        SpacerExtraLarge()
        PulsingText(
            text = Localizer.getString(R.string.user_check_again)
                ?: stringResource(R.string.user_check_again)
        )
    } else {
        SpacerLarge()
        // Items render in list order, each followed by a large spacer, and every item gets the
        // same onClickPlay callback.
        userMatchesState.users.forEach { userMatches ->
            UserListItem(userMatches, onClickPlay)
            SpacerLarge()
        }

        // The button shows only while more pages remain: page 2 of 3 shows it, and page 3 of 3
        // hides it.
        if (userMatchesState.page < userMatchesState.totalPages) {
            TextButtonWithArrow(
                text = Localizer.getString(R.string.user_matches_load_more)
                    ?: stringResource(R.string.user_matches_load_more),
                onClick = onSeeMoreUserMatches
            )
        }
    }
}
