/*
 * Immutable screen state: account entries plus a no-connection flag.
 */
package account.ui

import br.com.quavofen.newwizme.domain.AccountItems

data class AccountState(
    val accountItems: AccountItems = AccountItems(listOf()),
    val showNoInternetState: Boolean = false
)
