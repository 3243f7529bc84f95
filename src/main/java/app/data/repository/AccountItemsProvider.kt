/*
 * Serves as an AccountRepository whose getAll returns the AccountItems instance it was constructed
 * with.
 */
package app.data.repository

import app.offline.AccountRepository
import br.com.quavofen.newwizme.domain.AccountItems

class AccountItemsProvider(
    private val accountItems: AccountItems
): AccountRepository {

    override fun getAll(): AccountItems = accountItems
}
