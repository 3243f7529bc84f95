/*
 * Hosts the four authentication routes in one NavHost and turns each screen's callbacks into
 * pushes or pops on a shared controller. The host defaults switch animation off, and every route
 * supplies its own fade-and-slide pair. A loading flag lives at host level: the forgot-password
 * screen writes it and the login screen reads it. The welcome route tracks a click event before it
 * opens a link in another activity.
 */
package app.auth.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import br.com.quavofen.newwizme.app.container.AppContainer
import app.email.correct.ForgotPasswordScreen
import app.login.screen.LoginScreen
import app.login.screen.WelcomeScreen
import auth.SignUpScreen

/**
 * isTokenExpired (LoginActivity's "is_token_expired" extra) is only passed to LoginScreen. It does
 * not change the start destination, which is always login-screen.
 */
@Composable
fun AuthNavHost(isTokenExpired: Boolean = false) {
    val navController = rememberNavController()
    // The flag is held outside the destinations, so its value outlives the forgot-password entry
    // that sets it.
    val isLoading = remember { mutableStateOf(false) }

    // These defaults of None apply only where a route names no transition of its own.
    NavHost(
        navController = navController,
        startDestination = "login-screen",
        enterTransition = LoginNoEnterTransition,
        exitTransition = LoginNoExitTransition,
    ) {
        composable(
            route = "login-screen",
            enterTransition = LoginEnterTransition,
            exitTransition = LoginExitTransition
        ) {
            // onBackClick pushes welcome-screen on top of login instead of popping, so login stays
            // beneath it.
            LoginScreen(
                showErrorToast = isTokenExpired,
                onForgotClick = { navController.navigate("forgot-password-screen") },
                onSignUpClick = { navController.navigate("sign-up-screen") },
                onBackClick = { navController.navigate("welcome-screen") },
                showFooter = isLoading.value
            )
        }

        composable(
            route = "forgot-password-screen",
            enterTransition = ForgotEnterTransition,
            exitTransition = ForgotExitTransition
        ) {
            // The flag is set before popping. login-screen is the only route that opens this one,
            // so it is the screen that recomposes with the new footer state.
            ForgotPasswordScreen(
                onLoginClick = { loading ->
                    isLoading.value = loading
                    navController.popBackStack()
                }
            )
        }

        composable(
            route = "sign-up-screen",
            enterTransition = SignUpEnterTransition,
            exitTransition = SignUpExitTransition
        ) {
            // Popping returns to whichever entry opened sign-up: login-screen or welcome-screen.
            SignUpScreen(onLoginClick = {
                navController.popBackStack()

            })
        }
        composable(
            route = "welcome-screen",
            enterTransition = EnterSlideInTransition,
            exitTransition = ExitSlideOutTransition
        ) {

            // Composition locals can be read only during composition, so the context is captured
            // here for the click callback to use.
            val context = LocalContext.current

            WelcomeScreen(
                onLogIn = {
                    navController.navigate("login-screen")

                },
                onSignUp = { navController.navigate("sign-up-screen") },
                onNotStudent = {
                    val uri = Uri.parse("https://promotions.example/campaign/?utm_source=App&utm_medium=Aplicativo&utm_campaign=")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    val category = "login_page_actions"
                    val buttonID = "not_a_student_campaign"
                    val retMap = mapOf(
                        "category" to category,
                        "button_id" to buttonID,
                    )
                    val userId = AppContainer.sessionManager?.fetchUserId()
                    val profileId = AppContainer.sessionManager?.fetchProfileId()

                    val returnMap = retMap.toMutableMap()
                    if (userId != null) {
                        // Each id is added only when it is non-null. With no sessionManager both
                        // ids are null, and the event holds just category and button_id.
                        returnMap["user_id"] = userId
                    }
                    if (profileId != null) {
                        returnMap["profile_id"] = profileId
                    }
                    AppContainer.analytics?.apply {
                        // With no analytics nothing is tracked, but the intent below still starts.
                        track<Map<String, String>>(
                            "button_clicked",
                            returnMap
                        )
                    }
                    context.startActivity(intent)
                }
            )

        }
    }
}
