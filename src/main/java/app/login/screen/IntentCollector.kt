/*
 * Turns login events collected from a flow into sign-in work whose outcome lands in the view
 * model's loginState. Credential and token events each launch a coroutine that signs in, stores
 * the user data in the session manager, then fetches the profile for handleProfile. A failure
 * event sets an error directly, and emit returns once work is launched.
 */
package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel
import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.server.NetworkException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class IntentCollector(private val model: LoginViewModel) : FlowCollector<LoginEvent?> {
  override suspend fun emit(event: LoginEvent?) {
    when (event) {
      is LoginEvent.LoginRequest2 -> doLogin(event.user, event.password)
      is LoginEvent.LoginFailure -> loginFailure(event.exception)
      is LoginEvent.LoginSuccess -> doSocialSignIn(event.accessToken)
      else -> {}
    }
  }

  private fun doSocialSignIn(token: String) {
    // Success is set before the token sign-in starts; any caught exception later replaces it.
    model.loginState.value = LoginState.Success

    model.launch {
      try {
        val userData = model.preferencesStore.doSocialLogin(token)
        model.sessionManager.saveUserData(userData)

        val profile = model.profileRepository.getProfile()
        model.handleProfile(profile)

      } catch (e: ApiException) {
        model.loginState.value = LoginState.Error(e.errorMessage ?: e.message.orEmpty())
      } catch (e: NetworkException) {
        model.loginState.value = LoginState.Completed
      } catch (e: Exception) {
        model.loginState.value = LoginState.Dismissed
      }
    }
  }

  private fun loginFailure(exception: Exception) {
    model.loginState.value = LoginState.Error(exception.message ?: "")
  }

  private fun doLogin(userName: String, password: String) {
    model.launch {
      model.loginState.value = LoginState.Success
      try {
        val userData = model.authRepository.doLogin(userName, password)
        model.sessionManager.saveUserUserName(userData.username)
        model.sessionManager.saveUserData(userData)

        val profile = model.profileRepository.getProfile()
        model.handleProfile(profile)

      } catch (e: ApiException) {
        model.loginState.value = LoginState.Error(e.errorMessage ?: e.message.orEmpty())
      } catch (e: NetworkException) {
        model.loginState.value = LoginState.Completed
      } catch (e: Exception) {
        model.loginState.value = LoginState.Dismissed
      }
    }
  }
}
