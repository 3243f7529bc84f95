/*
 * Builds the account screen. AccountScreen collects the view model's state and shows either a
 * no-internet dialog or a transparent Scaffold hosting AccountList. AccountList places all of
 * AccountListContent inside a single LazyColumn item, and AccountItemRow draws each entry. Clicks
 * pass unchanged from each row up to the onClickItem callback given to AccountScreen.
 */
package account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.AccountViewModel
import br.com.quavofen.newwizme.domain.AccountItem
import app.theme.LocalColors
import app.ui.error.MessageDialog
import app.compose.text.FadingTextLabel
import app.cache.Localizer.getString as overriddenString

@Composable
fun AccountItemRow(modifier: Modifier, accountItem: AccountItem, onClickItem: (AccountItem) -> Unit) {
    val padding = dimensionResource(R.dimen.margin_48dp)
    // Minimum intrinsic height lets both fillMaxHeight icon boxes take the row height set by the
    // padded label. Clickable comes before padding, so the padded edges also register taps.
    Row(
        modifier
            .height(IntrinsicSize.Min)
            .clickable {
                onClickItem(accountItem)
            }
            .padding(horizontal = padding),
    )
    {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The leading icon sits centered in a fixed 16dp slot, and its content description
            // reuses the item title.
            Icon(
                painter = painterResource(accountItem.icon),
                contentDescription = overriddenString(accountItem.title) ?: stringResource(accountItem.title),
                tint = LocalColors.current.surface,
            )
        }

        FadingTextLabel(
            modifier = Modifier.padding(vertical = padding),
            text = overriddenString(accountItem.title) ?: stringResource(accountItem.title)
        )

        // The box takes all remaining width, so CenterEnd pushes the navigation icon to the row's
        // far end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterEnd
        ) {
            Icon(
                painter = painterResource(accountItem.iconNavigation),
                contentDescription = overriddenString(accountItem.title) ?: stringResource(accountItem.title),
                tint = LocalColors.current.surface,
            )
        }
    }
}

@Composable
fun AccountList(
    modifier: Modifier,
    state: AccountState,
    onClickItem: (accountItem: AccountItem) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        // One lazy item holds the whole list, so every row is composed at once and the column
        // mainly supplies scrolling.
        item{
            AccountListContent(
                state = state,
                onClickItem = onClickItem
            )
        }
    }
}


@Composable
fun AccountScreen(
    modifier: Modifier = Modifier,
    accountViewModel: AccountViewModel,
    onClickItem: (accountItem: AccountItem) -> Unit,
) {
    // The flow is collected as Compose state, so each new emission recomposes the screen and
    // re-evaluates the dialog branch.
    val state by accountViewModel.state.collectAsState()
    if (state.showNoInternetState) {
        // While the flag is set, the dialog replaces the list entirely. Its title and message use
        // the same override-then-resource lookup.
        MessageDialog.show(
            title = overriddenString(R.string.dialog_fail_no_internet_title)
                ?: stringResource(R.string.dialog_fail_no_internet_title),
            message = overriddenString(R.string.dialog_fail_no_internet_message)
                ?: stringResource(R.string.dialog_fail_no_internet_message),
            false,
            false,
        )
    } else {
        // The transparent background leaves whatever sits behind the screen visible, and the
        // Scaffold's padding values are added onto the caller's modifier.
        Scaffold(
            backgroundColor = Color.Transparent,
            content = { paddingValues ->
                AccountList(
                    modifier = modifier.padding(paddingValues),
                    state = state,
                    onClickItem = onClickItem
                )
            }
        )
    }
}
