/*
 * Lays out the account menu as a heading, then one clickable row per account item, each followed
 * by a faint divider, and passes row clicks straight back to the caller.
 */
package account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AccountItem
import app.cache.Localizer.getString as overriddenString
import app.theme.LocalColors

@Composable
fun AccountListContent(
    state: AccountState,
    onClickItem: (accountItem: AccountItem) -> Unit,
) {
    SpacerSmall()

    // The localized override is preferred, and the bundled string resource is used only when the
    // override yields null.
    SelectableText(
        text = overriddenString(R.string.select_area) ?: stringResource(R.string.select_area),
    )

    SpacerSmall()

    for (accountItem in state.accountItems.items) {
        AccountItemRow(
            modifier = Modifier
                .fillMaxWidth(),
            accountItem = accountItem,
            onClickItem = onClickItem
        )

        val inverseSurface = LocalColors.current.inverseSurface
        // A divider follows every row, the last one included, drawn at 10% opacity.
        Divider(modifier = Modifier.background(inverseSurface.copy(alpha = 0.1f)))
    }
}
