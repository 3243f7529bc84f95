/*
 * Holds the current password, the new password and its repeated confirmation as one immutable
 * value.
 */
package br.com.quavofen.newwizme.domain

data class ChangePasswordValues(
    val currentPassword: String,
    val newPassword: String,
    val newPasswordConfirmation: String,
) {
    companion object {
        fun emptyValues() = ChangePasswordValues("", "", "")
    }
}
