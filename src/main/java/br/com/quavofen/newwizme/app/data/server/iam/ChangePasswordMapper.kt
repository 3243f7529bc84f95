/*
 * Reduces a change-password response to the single message string held in its data object.
 */
package br.com.quavofen.newwizme.app.data.server.iam

import br.com.quavofen.newwizme.app.data.server.iam.model.ChangePasswordResponse

object ChangePasswordMapper {
    fun changePasswordResponseToString(changePasswordResponse: ChangePasswordResponse): String =
        changePasswordResponse.data.message
}
