/*
 * Declares the suspend operations for email and social login, password recovery and change,
 * sign-up, and marking the gamification tutorial as seen.
 */
package app.data.repository

import br.com.quavofen.newwizme.domain.ChangePasswordValues
import br.com.quavofen.newwizme.domain.User

interface AuthRepository {
    suspend fun doLogin(email: String, password: String): User
    suspend fun doSocialLogin(accessToken: String): User
    suspend fun doForgotPassword(email: String): String
    suspend fun changePassword(changePasswordValues: ChangePasswordValues): String
    suspend fun signUp(name: String, email: String, password: String): User
    suspend fun markGamificationTutorialAsSeen()
}
