/*
 * States the login screen can be in; only Error and OnBoardingProfile carry data, a message and a
 * step.
 */
package app.login.screen

sealed class LoginState {
    object Idle : LoginState()
    object Loading : LoginState()
    object Success : LoginState()
    data class Error(val message: String) : LoginState()
    data class OnBoardingProfile(val step: String) : LoginState()
    object Completed : LoginState()
    object Dismissed : LoginState()
}
