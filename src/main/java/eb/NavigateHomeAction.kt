/*
 * Zero-argument callback that navigates to the "home" route.
 */
package eb

class NavigateHomeAction(
    private val navController: androidx.navigation.NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("home")
    }
}
