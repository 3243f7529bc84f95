/*
 * Messages sent on loginEvents: a credentials request, a token on success, an exception on
 * failure.
 */
package app.login.screen

sealed class LoginEvent {
    class LoginRequest2(val user: String, val password: String) : LoginEvent()
    class LoginSuccess(val accessToken: String) : LoginEvent()
    class LoginFailure(val exception: Exception) : LoginEvent()
}
