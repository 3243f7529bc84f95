/*
 * Lists the states the change-password flow can report: success or failure with a message, a
 * business error with an optional title and message, and singleton cleared, unknown-error,
 * network-error and loading states.
 */
package app.ui.password

sealed class ChangePasswordState {
    data class PasswordChangeSuccesfullState(val message: String): ChangePasswordState()
    data class PasswordNotChangedState(val message: String): ChangePasswordState()
    data class BussinessErrorState(val title:String?, val message:String?): ChangePasswordState()
    object ClearedState: ChangePasswordState()
    object UnknownErrorState: ChangePasswordState()
    object NetworkErrorState: ChangePasswordState()
    object LoadingState: ChangePasswordState()

}
