package eb

/**
 * Hands the fixed string "home" to navController on every call. It keeps no state of its own.
 */
class NavigateHomeAction(
    private val navController: d4.k_2,
) : () -> Unit {
    override fun invoke() {
        navController.p("home")
    }
}
