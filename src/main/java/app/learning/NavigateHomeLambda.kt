package app.learning

import d4.k_2

class NavigateHomeLambda(
    private val navigator: k_2
) : Function0<Unit> {
    override operator fun invoke() {
        // Passes the fixed string "home" to the navigator's p on each call.
        navigator.p("home")
    }
}
