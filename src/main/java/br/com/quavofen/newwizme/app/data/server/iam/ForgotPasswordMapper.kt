/*
 * Reduces a forgot-password response to the message string held in its forgotPasswordData object.
 */
package br.com.quavofen.newwizme.app.data.server.iam

import br.com.quavofen.newwizme.app.data.server.iam.model.ForgotPasswordResponse

object ForgotPasswordMapper {

    fun forgotPasswordResponseToString(forgotPasswordResponse: ForgotPasswordResponse): String =
        forgotPasswordResponse.forgotPasswordData.message
}
