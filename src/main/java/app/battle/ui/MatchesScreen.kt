/*
 * Renders a two-tab list of matches, where a Boolean picks whether active or finished matches are
 * shown. The caller owns the tab state. Tab clicks only report through onActiveTabClick, so the
 * caller must pass a new activeTab back before the view changes. Each list draws every match
 * already held in its state, separated by large spacers, and offers a "more" button while page is
 * below totalPages. Loading the next page is left to the callbacks. An empty list shows a pulsing
 * two-line message instead.
 */
package app.battle.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.lorsarix.details.ActiveMatchesState
import app.lorsarix.details.FinishedMatchesState
import app.cache.Localizer
import app.compose.text.PulsingText
import app.ui.components.TextButtonWithArrow
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import ui.clickable.ClickableTextButton
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ActiveMatchData
import br.com.quavofen.newwizme.domain.FinishedMatchData

/**
 * activeTab defaults to true, so a caller that omits it gets the active list.
 */
@Composable
fun MatchesContent(
    modifier: Modifier = Modifier,
    activeMatchesState: ActiveMatchesState,
    finishedMatchesState: FinishedMatchesState,
    activeTab: Boolean = true,
    onActiveTabClick: (Boolean) -> Unit,
    onSeeMoreActiveMatches: () -> Unit,
    onSeeMoreFinishedMatches: () -> Unit,
    onActiveMatchClick: (ActiveMatchData) -> Unit,
    onFinishedMatchClick: (String) -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so settings the caller passes in are
    // applied first.
    Column(modifier = modifier.fillMaxWidth()) {
        //Tabs for active and finished matches
        Row(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.default_margin))) {
            // Both tabs report through the same callback: true for active, false for finished.
            // Their highlighted values are opposite, so exactly one tab is highlighted.
            ClickableTextButton(
                modifier = Modifier.weight(1f),
                // Prefer the Localizer's string, falling back to the string resource
                text = Localizer.getString(R.string.active_matches) ?: stringResource(id = R.string.active_matches),
                highlighted = activeTab,
                onClick = { onActiveTabClick(true) }
            )
            ClickableTextButton(
                modifier = Modifier.weight(1f),
                text = Localizer.getString(R.string.finished_matches) ?: stringResource(id = R.string.finished_matches),
                highlighted = !activeTab,
                onClick = { onActiveTabClick(false) }
            )
        }
        SpacerMedium()
        //lists
        if (activeTab) {
            // The "more" button sits inside this branch, so an empty list hides it even when page
            // is still below totalPages.
            if (activeMatchesState.matches.isNotEmpty()) {
                // The whole ActiveMatchData is handed to the click callback, unlike the finished
                // list, which passes only an id.
                activeMatchesState.matches.forEach { matchData ->
                    renderActiveMatch(
                        match = matchData,
                        onClick = { onActiveMatchClick(matchData) }
                    )
                    SpacerLarge()
                }
                // For example, page 1 with totalPages 3 shows the button. Once page reaches 3, or
                // when totalPages is 0, it is hidden.
                if (activeMatchesState.page < activeMatchesState.totalPages) {
                    TextButtonWithArrow(text = Localizer.getString(R.string.give_me_more) ?: stringResource(id = R.string.give_me_more),
                        onClick = {
                            onSeeMoreActiveMatches()
                        }
                    )
                }
            } else {
                // Title and subtitle are resolved separately, each with its own fallback, then
                // joined with a newline into one text.
                PulsingText(
                    text = (Localizer.getString(R.string.no_matches_title) ?: stringResource(id = R.string.no_matches_title)) + "\n" +
                            (Localizer.getString(R.string.no_matches_subtitle) ?: stringResource(id = R.string.no_matches_subtitle))
                )
            }
        } else {
            if (finishedMatchesState.matches.isNotEmpty()) {
                // Each finished match reports only its opponentId. A null id is sent as an empty
                // string, so the receiver must handle "".
                finishedMatchesState.matches.forEach { match ->
                    renderFinishedMatch(
                        finishedMatchData = match,
                        onClick = { onFinishedMatchClick(match.opponentId ?: "") }
                    )
                    SpacerLarge()
                }
                // This is the same paging rule as the active list, but it checks the finished
                // state's own page and totalPages.
                if (finishedMatchesState.page < finishedMatchesState.totalPages) {
                    TextButtonWithArrow(text = Localizer.getString(R.string.give_me_more) ?: stringResource(id = R.string.give_me_more),
                        onClick = {
                            onSeeMoreFinishedMatches()
                        }
                    )
                }
            } else {
                // The empty message is identical to the one on the active tab.
                PulsingText(
                    text = (Localizer.getString(R.string.no_matches_title) ?: stringResource(id = R.string.no_matches_title)) + "\n" +
                            (Localizer.getString(R.string.no_matches_subtitle) ?: stringResource(id = R.string.no_matches_subtitle))
                )
            }
        }
    }
}
