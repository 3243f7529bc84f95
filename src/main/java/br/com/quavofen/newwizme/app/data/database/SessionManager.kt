/*
 * Keeps the signed-in user's session, profile and app preferences in one private SharedPreferences
 * file, whose name comes from a string resource read through Localizer. Each value has its own
 * key, and every write goes through apply, so memory updates at once and the disk write happens in
 * the background. saveUserData and saveProfileData spread a User or Profile over many keys in one
 * pass. String lists are stored as Gson JSON text, and cleanUserPrefs wipes the file but keeps two
 * entries. Most readers return null, false, 0, "" or an empty list for a key that was never
 * written.
 */
package br.com.quavofen.newwizme.app.data.database

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.cache.Localizer
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Profile
import br.com.quavofen.newwizme.domain.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SessionManager(context: Context) {
    /**
     * MODE_PRIVATE limits the file to this app; SessionManager instances built with the same name
     * share one cached preferences object.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(Localizer.getString(context, R.string.user_preferences), Context.MODE_PRIVATE)

    /**
     * Each typed saver opens an editor, puts one value and applies it; apply returns nothing, so
     * callers cannot learn whether the disk write succeeded.
     */
    private fun saveString(key: String, value: String) {
        prefs.edit().apply {
            putString(key, value)
            apply()
        }
    }

    private fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    private fun saveLong(key: String, value: Long) {
        prefs.edit().apply {
            putLong(key, value)
            apply()
        }
    }

    // User Auth
    fun fetchUserAdminToken(): String? = prefs.getString(USER_ADMIN_TOKEN, null)
    fun saveUserAdminToken(adminToken: String) = saveString(USER_ADMIN_TOKEN, adminToken)
    fun fetchAuthToken(): String? = prefs.getString(USER_TOKEN, null)
    fun fetchRefreshToken(): String? = prefs.getString(USER_REFRESH_TOKEN, null)
    fun saveAuthToken(token: String) = saveString(USER_TOKEN, token)
    fun saveRefreshToken(refreshToken: String) = saveString(USER_REFRESH_TOKEN, refreshToken)

    // User Data
    fun fetchUserId(): String? = prefs.getString(USER_ID, null)

    /**
     * Reads the key that saveSponteUserIdList fills with JSON, so after that call it returns the
     * JSON text, e.g. ["7","9"], not a single id.
     */
    fun fetchSponteUserId(): String? = prefs.getString(SPONTE_USER_ID, null)

    fun fetchUserEmail(): String? = prefs.getString(USER_EMAIL, null)

    fun fetchUserRole(): String? = prefs.getString(USER_ROLE, null)

    fun fetchUserUsername(): String? = prefs.getString(USER_USERNAME, null)
    fun fetchUserSponteToken(): String? = prefs.getString(USER_SPONTE_TOKEN, null)

    /**
     * The KTX edit block applies asynchronously like saveString; these keys are literals rather
     * than companion constants.
     */
    fun saveCurrentBlockName(name: String) = prefs.edit {
        putString("current_block_name", name)
    }

    fun fetchCurrentBlockName(): String? = prefs.getString("current_block_name", null)

    fun saveSelectedBookName(name: String) = prefs.edit {
        putString("selected_book_name", name)
    }

    fun fetchSelectedBookName(): String? = prefs.getString("selected_book_name", null)

    fun saveSelectedBookCode(code: String) = prefs.edit {
        putString("selected_book_code", code)
    }

    fun fetchSelectedBookCode(): String? = prefs.getString("selected_book_code", null)
    // Onboarding
    fun fetchOnBoardingProfileStatus(): String? = prefs.getString(ON_BOARDING_PROFILE_STATUS, null)
    fun isOnBoardingShown(): Boolean = prefs.getBoolean(ON_BOARDING_SHOWN, false)
    fun isGamificationTutorialSeen(): Boolean = prefs.getBoolean(GAMIFICATION_TUTORIAL_SEEN, false)

    fun saveOnBoardingProfileStatus(status: String) =
        saveString(ON_BOARDING_PROFILE_STATUS, status)
    fun saveOnBoardingShown(status: Boolean) = saveBoolean(ON_BOARDING_SHOWN, status)

    fun saveGamificationTutorialSeen(seen: Boolean) = saveBoolean(GAMIFICATION_TUTORIAL_SEEN, seen)

    /**
     * With saveTokens = false the identity fields are refreshed but the stored auth and refresh
     * tokens stay as they were; each field is a separate apply, so a concurrent reader can see a
     * partly updated user.
     */
    fun saveUserData(user: User, saveTokens: Boolean = true) {
        saveUserId(user.id)
        saveUserEmail(user.email)
        saveSubscriptionType(user.subscriptionType)
        saveGamificationTutorialSeen(user.gamificationTutorialSeenAt)
        saveUserRole(user.userRole.id)
        if (saveTokens) {
            saveAuthToken(user.token)
            saveRefreshToken(user.refreshToken)
        }
    }

    /**
     * The language goes through saveSelectedLanguage with update = true by default, so every call
     * also raises the flag that fetchRefreshLanguage consumes.
     */
    fun saveProfileData(profile: Profile) {
        saveOnBoardingProfileStatus(profile.onboardingStatus)
        saveSelectedCourseId(profile.currentCourse)
        saveSelectedTheme(profile.theme)
        saveUseDyslexicFont(profile.dyslexia)
        saveSelectedLanguage(profile.language.ifEmpty { "pt" })
        saveProfileId(profile.id)
        saveSchoolId(profile.school.id)
        saveProfileName(profile.firstName)
    }

    /**
     * One-shot read: it clears the flag before returning true. Example: after
     * saveSelectedLanguage("es"), the first call returns true and the next returns false.
     */
    fun fetchRefreshLanguage(): Boolean {
        val refresh = prefs.getBoolean(UPDATE_LANGUAGE, false)
        if (refresh) {
            saveBoolean(UPDATE_LANGUAGE, false)
            return true
        }
        return false
    }

    /**
     * Returns "en" when nothing is stored, while the saver stores "pt" for empty input, so an
     * unset language and a saved empty one read differently.
     */
    fun fetchSelectedLanguage(): String? =
        prefs.getString(SELECTED_LANGUAGE, "en")

    /**
     * Passing update = false changes the language without fetchRefreshLanguage reporting it.
     */
    fun saveSelectedLanguage(language: String, update: Boolean = true) {
        saveString(SELECTED_LANGUAGE, language.ifEmpty { "pt" })
        saveBoolean(UPDATE_LANGUAGE, update)
    }

    fun fetchSelectedTheme(): String? = prefs.getString(SELECTED_THEME, null)

    fun saveSelectedTheme(theme: String) = saveString(SELECTED_THEME, theme)

    fun fetchUseDyslexicFont(): Boolean = prefs.getBoolean(USE_DYSLEXIC_FONT, false)

    fun saveUseDyslexicFont(useDyslexicFont: Boolean) =
        saveBoolean(USE_DYSLEXIC_FONT, useDyslexicFont)

    fun hasSelectedNewCourse(): Boolean = prefs.getBoolean(SELECTED_NEW_COURSE, false)

    fun saveSelectedNewCourse(save: Boolean) = saveBoolean(SELECTED_NEW_COURSE, save)

    /**
     * Gives 0L when nothing was saved; cleanUserPrefs keeps this value across a wipe.
     */
    fun fetchLastFeedbackDate(): Long = prefs.getLong(LAST_FEEDBACK_DATE, 0L)

    fun saveLastFeedbackDate(date: Long) = saveLong(LAST_FEEDBACK_DATE, date)

    /**
     * orEmpty also maps a null return to "", so callers never get null.
     */
    fun getCurrentCourseId(): String = prefs.getString(SELECTED_COURSE_ID, "").orEmpty()

    fun getCurrentCourseCode(): String = prefs.getString(SELECTED_COURSE_CODE, "").orEmpty()

    fun saveSelectedCourseId(courseId: String) = saveString(SELECTED_COURSE_ID, courseId)

    fun saveSelectedCourseCode(courseCode: String) = saveString(SELECTED_COURSE_CODE, courseCode)

    fun getSubscriptionType(): String {
        return prefs.getString(SUBSCRIPTION_TYPE, "").orEmpty()
    }

    fun fetchSchoolId(): String? {
        return prefs.getString(SCHOOL_ID, null)
    }

    fun saveSchoolId(schoolId: String) {
        saveString(SCHOOL_ID, schoolId)
    }

    fun fetchProfileName(): String? {
        return prefs.getString(PROFILE_NAME, null)
    }

    fun saveProfileName(name: String) {
        saveString(PROFILE_NAME, name)
    }

    fun saveUserId(userId: String) = saveString(USER_ID, userId)

    fun fetchProfileId(): String? = prefs.getString(PROFILE_ID, null)
    fun saveProfileId(profileId: String) = saveString(PROFILE_ID, profileId)

    fun saveUserSponteToken(token: String) = saveString(USER_SPONTE_TOKEN, token)

    fun saveSponteUserIdList(sponteUserId: List<String>) = saveStringList(SPONTE_USER_ID, sponteUserId)

    fun fetchSponteUserIdList() = getStringList(SPONTE_USER_ID)

    /**
     * Each of these four flags is independent and stays false until it is saved as true.
     */
    fun shouldUpdateCourse(): Boolean = prefs.getBoolean(UPDATE_COURSE, false)
    fun shouldUpdateSection(): Boolean = prefs.getBoolean(UPDATE_SECTION, false)
    fun shouldUpdateLesson(): Boolean = prefs.getBoolean(UPDATE_LESSON, false)
    fun shouldUpdateProgress(): Boolean = prefs.getBoolean(UPDATE_PROGRESS, false)

    fun saveUpdateCourse(update: Boolean) = saveBoolean(UPDATE_COURSE, update)
    fun saveUpdateSection(update: Boolean) = saveBoolean(UPDATE_SECTION, update)
    fun saveUpdateLesson(update: Boolean) = saveBoolean(UPDATE_LESSON, update)
    fun saveUpdateProgress(update: Boolean) = saveBoolean(UPDATE_PROGRESS, update)

    fun saveUserEmail(email: String) = saveString(USER_EMAIL, email)
    fun saveUserRole(userRole: String) = saveString(USER_ROLE, userRole)
    fun saveUserUserName(userName: String) = saveString(USER_USERNAME, userName)

    fun saveSubscriptionType(subscriptionType: String) = saveString(SUBSCRIPTION_TYPE, subscriptionType)

    /**
     * Gson writes the list as a JSON array: listOf("a", "b") becomes ["a","b"], and an empty list
     * becomes [].
     */
    private fun saveStringList(key: String, list: List<String>) = prefs.edit {
        val json = Gson().toJson(list)
        putString(key, json)
    }

    /**
     * The TypeToken makes Gson build a List<String>; a missing key gives an empty list, and text
     * that is not a JSON array makes Gson throw.
     */
    fun getStringList(key: String): List<String> {
        val json = prefs.getString(key, null)
        return if (json != null) {
            val typeToken = object : TypeToken<List<String>>() {}.type
            Gson().fromJson(json, typeToken) as List<String>
        } else {
            emptyList()
        }
    }

    /**
     * Removes every key, including tokens and the literal-key book and block entries, then marks
     * onboarding as shown. The date is read before clear, because afterwards it would read 0L.
     * Each apply updates memory in call order, so the two later writes survive the clear.
     */
    fun cleanUserPrefs() {
        val lastFeedbackDate = fetchLastFeedbackDate()
        prefs.edit().clear().apply()
        saveOnBoardingShown(true)
        saveLastFeedbackDate(lastFeedbackDate)
    }

    /**
     * These are the key names stored on disk; renaming one leaves existing values under the old
     * name, where the getters no longer find them.
     */
    companion object {
        const val USER_TOKEN = "user_token"
        const val USER_REFRESH_TOKEN = "user_refresh_token"
        const val ON_BOARDING_PROFILE_STATUS = "on_boarding_profile_status"
        const val ON_BOARDING_SHOWN = "on_boarding_shown"
        const val GAMIFICATION_TUTORIAL_SEEN = "gamification_tutorial_seen"
        const val USER_ID = "user_id"
        const val PROFILE_ID = "profile_id"
        const val SCHOOL_ID = "school_id"
        const val PROFILE_NAME = "profile_name"
        const val SPONTE_USER_ID = "sponte_user_id"
        const val USER_EMAIL = "user_email"
        const val USER_ROLE = "user_role"
        const val SELECTED_LANGUAGE = "selected_language"
        const val SELECTED_THEME = "selected_theme"
        const val SUBSCRIPTION_TYPE = "subscription_type"
        const val USE_DYSLEXIC_FONT = "use_dyslexic_font"
        const val LAST_FEEDBACK_DATE = "last_feedback_date"
        const val SELECTED_COURSE_ID = "selected_course_id"
        const val SELECTED_COURSE_CODE = "selected_course_code"
        const val SELECTED_NEW_COURSE = "selected_new_course"
        const val UPDATE_COURSE = "update_course"
        const val UPDATE_SECTION = "update_section"
        const val UPDATE_LESSON = "update_lesson"
        const val UPDATE_PROGRESS = "update_progress"
        const val UPDATE_LANGUAGE = "update_language"
        // Sponte
        const val USER_ADMIN_TOKEN = "user_admin_token"
        const val USER_SPONTE_TOKEN = "user_sponte_token"
        const val USER_USERNAME = "user_username"
    }

}
