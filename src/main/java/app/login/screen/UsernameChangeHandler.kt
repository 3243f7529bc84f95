/*
 * Applies a username edit to the shared screen state and recomputes whether submit is allowed,
 * sharing its flags with PasswordChangeHandler.
 */
package app.login.screen

import androidx.compose.runtime.MutableState

class UsernameChangeHandler(
    private val usernameState: MutableState<String>,
    private val usernameFocusState: MutableState<Boolean>,
    private val passwordFocusState: MutableState<Boolean>,
    private val submitEnabledState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) : (String, Boolean) -> Unit {
    override operator fun invoke(userText: String, focused: Boolean) {
        usernameState.value = userText
        usernameFocusState.value = focused
        // This reads the passwordFocusState last written by PasswordChangeHandler; for example,
        // true here and false there gives false.
        submitEnabledState.value = usernameFocusState.value && passwordFocusState.value
        errorState.value = false
    }
}
