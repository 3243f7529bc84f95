/*
 * Models the email screen's states: idle, an incorrect email, a correct email and two error
 * states. All of them except Idle carry the entered email, and all of them except Idle and
 * EmailIncorrect also carry a mutable loading flag.
 */
package app.email.correct

sealed class EmailState {

    object Idle: EmailState()
    data class EmailIncorrect(val email: String): EmailState()
    data class EmailCorrect(
        val email: String,
        var loading: Boolean = false
    ): EmailState()
    data class ShowServerError(
        val email: String,
        var loading: Boolean = false
    ): EmailState()

    data class ShowNoInternetConnection(
        val email: String,
        var loading: Boolean = false
    ) : EmailState()


}
