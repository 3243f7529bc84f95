/*
 * Builds the account tab's sub-routes by appending a fixed suffix to the tab's base route.
 */
package account

import app.home.navigation.Tab

object AccountRoutes {

    val menuRoute = Tab.AccountTab.route + "/menu_screen"
    val passwordRoute = Tab.AccountTab.route + "/password_id"
    val avatarsRoute = Tab.AccountTab.route + "/avatars_id"
    val profileRoute = Tab.AccountTab.route + "/profile_id"
    val themesRoute = Tab.AccountTab.route + "/themes_id"
    /**
     * The name differs from its suffix: AccountScreen reaches this route through the item id
     * your_goals_id.
     */
    val dalsaVelRoute = Tab.AccountTab.route + "/your_goals_id"

}
