package app.learning

import androidx.navigation.NavController

class NavigateHomeLambda(
    private val navigator: NavController
) : Function0<Unit> {
    override operator fun invoke() {
        // Navigates to the fixed route "home" on each call.
        navigator.navigate("home")
    }
}
