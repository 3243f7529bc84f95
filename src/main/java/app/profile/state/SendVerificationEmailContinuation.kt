/*
 * Asks the profile repository to update the email currently held in profileState, then reports the
 * outcome as a message on profileState. Success and every caught failure set hasChanges;
 * cancellation alone is rethrown.
 */
package app.profile.state

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ProfileViewModel.sendVerificationEmail() {
    try {
        val email = profileState.value.emailState.email
        countryRepository.profileRepository.updateEmail(email)
        hasChanges = true
        profileState.value = profileState.value.copy(
            message = Message(
                id = UUID.randomUUID().mostSignificantBits,
                messageId = R.string.send_verification_email_message,
                isError = false
            )
        )
    } catch (e: NetworkException) {
        hasChanges = true
        profileState.value = profileState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(e))
        )
    } catch (e: CancellationException) {
        // Caught before the generic branch, so coroutine cancellation keeps propagating and is not
        // shown as an error message.
        throw e
    } catch (e: Exception) {
        // Any other failure is mapped through ErrorMapper the same way as a network error.
        hasChanges = true
        profileState.value = profileState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(e))
        )
    }
}
