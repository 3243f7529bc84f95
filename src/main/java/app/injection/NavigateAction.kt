package app.injection

import d4.g0_2
import d4.j0_2
import d4.n0_2

class NavigateAction(val navController: j0_2) : (n0_2) -> Unit {
    override fun invoke(options: n0_2) {
        // Passes the shared PopUpToInclusive object rather than building a new lambda.
        options.a(g0_2.L(navController.j()).G, PopUpToInclusive)
        options.c = true
    }
}
