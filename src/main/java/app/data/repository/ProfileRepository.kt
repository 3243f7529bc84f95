/*
 * Bridges the offline profile interface to remote services: profile and settings calls go to the
 * BFF service, user and email calls to the IAM service. Each remote call's result is unwrapped by
 * JsonConverter, and IOException is turned into NetworkException by the shared catch pattern. Some
 * calls also write to SessionManager after a successful response. saveProfile is the only
 * local-only write, keeping a reduced copy in the single-item store.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.JsonConverter
import br.com.quavofen.newwizme.app.data.server.NetworkException
import app.cache.Localizer
import app.content.model.Profile2
import app.repository.SingleItemStore
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.server.bff.BFFService
import br.com.quavofen.newwizme.app.data.server.bff.profileResponseToProfileEntity
import br.com.quavofen.newwizme.app.data.server.iam.IAMService
import br.com.quavofen.newwizme.app.data.server.iam.model.EmailBodyResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.StudentManagementDataMapper
import br.com.quavofen.newwizme.domain.Profile
import br.com.quavofen.newwizme.domain.ProfileTheme
import br.com.quavofen.newwizme.domain.User
import java.io.IOException

internal class ProfileRepository(
    private val bffService: BFFService,
    private val iamService: IAMService,
    private val sessionManager: SessionManager,
    private val profileStore: SingleItemStore
) : app.offline.ProfileRepository {
    override suspend fun getProfile(): Profile = try {
        JsonConverter.fromResult(bffService.getProfile()).profileResponseToProfileEntity()
    } catch (e: Exception) {
        // Only IOException becomes NetworkException, and it is not attached as a cause; any other
        // exception, including one from JsonConverter.fromResult, is rethrown unchanged.
        throw if (e !is IOException) e else NetworkException()
    }

    override suspend fun getUser2(): User = try {
        StudentManagementDataMapper.userResponseToUserEntity(
            JsonConverter.fromResult(iamService.meUser()).user
        ).also {
            // The subscription type is stored only after the response has been mapped, so a
            // failure in either step leaves the session untouched.
            sessionManager.saveSubscriptionType(it.subscriptionType)
        }
    } catch (e: Exception) {
        throw if (e !is IOException) e else NetworkException()
    }

    override suspend fun updateName(name: String) = try {
        // The server is updated before the localization library is asked, so a later setLanguage
        // failure leaves the remote value already changed.
        JsonConverter.fromResult(bffService.putUsers(mapOf("language" to name)))
        // The language is stored locally only after the localization library accepted it
        if (Localizer.setLanguage(name)) {
            sessionManager.saveSelectedLanguage(name, false)
        } else {
            // This plain Exception is not an IOException, so the catch rethrows it unchanged.
            throw Exception("Applanga.setLanguage() failed")
        }
    } catch (e: Exception) {
        throw if (e !is IOException) e else NetworkException()
    }

    override suspend fun updateEmail(email: String) = try {
        JsonConverter.fromResult(iamService.sendEmailVerification(EmailBodyResponse(email)))
        // Unit makes the try expression's type Unit, so the parsed body is not returned.
        Unit
    } catch (e: Exception) {
        throw if (e !is IOException) e else NetworkException()
    }

    override suspend fun updateProfileFields(fields: Map<String, Any?>) = try {
        JsonConverter.fromResult(bffService.putUsers(fields))
        Unit
    } catch (e: Exception) {
        throw if (e !is IOException) e else NetworkException()
    }

    override suspend fun saveProfile(profile: Profile) {
        // Only id and currentCourse survive into Profile2; no network call or exception mapping
        // happens here.
        profileStore.save(Profile2(profile.id, profile.currentCourse))
    }

    override suspend fun applyProfileTheme(themeConfiguration: ProfileTheme): Boolean = try {
        // The result is the HTTP success flag; the body is never parsed, so a non-success response
        // returns false without passing through JsonConverter.
        bffService.putUsers(
            mapOf("theme" to themeConfiguration.theme, "dyslexia" to themeConfiguration.dyslexia)
        ).isSuccessful
    } catch (e: Exception) {
        throw if (e !is IOException) e else NetworkException()
    }
}
