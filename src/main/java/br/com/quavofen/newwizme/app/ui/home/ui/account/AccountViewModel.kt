/*
 * Holds the account screen state, which is filled once at construction with every account from the
 * holder's repository. Observers read the StateFlow, while the same flow is also handed out as
 * writable.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.account

import androidx.lifecycle.ViewModel
import account.ui.AccountState
import app.offline.AccountHolder
import br.com.quavofen.newwizme.domain.AccountItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountViewModel(
    private val repository: AccountHolder,
) : ViewModel() {
    private val _state = MutableStateFlow(AccountState())

    val state = _state.asStateFlow()

    /**
     * The writable state, for the home navigation that sets showNoInternetState on connectivity
     * changes.
     */
    val mutableState: MutableStateFlow<AccountState>
        get() = _state

    init {
        // Called directly in init rather than in a coroutine, so the load runs while the view
        // model is being constructed.
        val account: AccountItems = repository.accountRepository.getAll()
        _state.value = AccountState(account)
    }
}
