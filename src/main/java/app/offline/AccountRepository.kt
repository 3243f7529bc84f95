/*
 * Declares a synchronous, non-suspending getAll that returns one AccountItems value.
 */
package app.offline

import br.com.quavofen.newwizme.domain.AccountItems

interface AccountRepository {
    fun getAll(): AccountItems
}
