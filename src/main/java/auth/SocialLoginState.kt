/*
 * The three social login outcomes. SocialLoginAction sets SocialLoginIdle before each attempt.
 */
package auth

sealed class SocialLoginState {
    object SocialLoginIdle : SocialLoginState()
    object SocialLoginFailure : SocialLoginState()
    object SocialLoginSuccess : SocialLoginState()
}
