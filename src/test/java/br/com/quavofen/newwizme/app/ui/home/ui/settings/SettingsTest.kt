package br.com.quavofen.newwizme.app.ui.home.ui.settings

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.isToggleable
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject
import java.lang.reflect.Proxy
import javax.inject.Provider
import stubserver.str
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixActivity
import br.com.quavofen.newwizme.app.ui.home.HomeActivity
import br.com.quavofen.newwizme.app.ui.home.ui.webview.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings (from the home toolbar), sign out, find schools and the in-app web view, for a signed-in student. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : ScreenTest() {

    /** Signs the student in; [withProfile] also stores the profile (and so the current course) as the login does. */
    private fun signIn(withProfile: Boolean = false) = runBlocking {
        val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
        component.createSessionManager().saveUserData(user)
        if (withProfile) {
            val profiles = component.userRepositoryProvider.get()
            val profile = profiles.getProfile()
            component.createSessionManager().saveProfileData(profile)
            profiles.saveProfile(profile)
        }
    }

    private fun nextStarted(): Intent? {
        repeat(40) { shadowOf(app).nextStartedActivity?.let { return it }; settle(1) }
        return null
    }

    /** Opens Settings the way the app does: the home toolbar's settings button on HomeActivity. */
    private fun openSettings(withProfile: Boolean = false) {
        signIn(withProfile)
        compose.mainClock.autoAdvance = false
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        settle()
        compose.onNode(hasContentDescription("Notifications")).onParent().onChildren().filter(hasClickAction())[1].performClick()
        val intent = nextStarted()!!
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        home.pause().stop().destroy()
        Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        settle(20)
    }

    private fun click(label: String) =
        compose.onAllNodes(hasText(label) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun settingsShowsTheVersionKeepsTheChosenLanguageAndOpensPrivacyInTheWebView() {
        openSettings()
        compose.onNode(hasText("v1.0.24 (104)")).assertExists()
        click(text(R.string.privacy_policies))
        val web = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://legal.example/privacy-policy.html", web.getStringExtra("web_url"))
        click("Language english")
        settle()
        assertEquals("en", component.createSessionManager().fetchSelectedLanguage())
    }

    @Test
    fun choosingAnotherCourseMakesItTheStudentsCurrentCourse() {
        // The student is enrolled in a second course, Kids 2.
        val kids2 = server.state.courses[0].asJsonObject.deepCopy().apply {
            addProperty("id", "course-2"); addProperty("name", "Kids 2"); addProperty("code", "K2"); add("learningResources", com.google.gson.JsonArray())
        }
        server.state.courses.add(kids2)
        server.state.enrollments.getAsJsonArray("profile-student").add("course-2")
        // The settings load the courses when the session holds a current course, as it does after a login.
        openSettings(withProfile = true)
        compose.onNode(hasText("Kids 1") and hasClickAction()).assertExists()
        click("Kids 2")
        settle(20)
        assertEquals("course-2", server.state.userByLogin("student@example.com")!!.profile!!.str("currentCourse"))
        assertEquals("course-2", component.createSessionManager().getCurrentCourseId())
    }

    @Test
    fun signOutClearsTheSessionAndOpensLoginOnAClearedTask() {
        openSettings()
        click("Logout")
        settle()
        click(text(R.string.ok).uppercase())
        val login = nextStarted()!!
        assertEquals("br.com.quavofen.newwizme.app.ui.login.LoginActivity", login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertTrue(component.createSessionManager().fetchAuthToken().isNullOrEmpty())
    }

    /** The open dropdown's items (their labels carry no text semantics). */
    private fun dropdownItem(index: Int) =
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isPopup()))[index].performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun findSchoolsFiltersByStateAndCity() {
        signIn()
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(SybeLixActivity::class.java, SybeLixActivity.createIntent(app, 0)).setup().get()
        settle(30)
        click(text(R.string.find_schools_state_label))
        settle()
        dropdownItem(0) // SP
        settle(10)
        click(text(R.string.find_schools_city_label))
        settle()
        dropdownItem(1) // Campinas
        settle(10)
        click(text(R.string.find_schools_search_label))
        settle(20)
        // The schools follow the filters and the map toggle in the list.
        compose.onNode(hasScrollToIndexAction()).performSemanticsAction(SemanticsActions.ScrollToIndex) { it(2) }
        settle()
        // Campinas' schools by name: Colégio Taquaral, then Escola Cambuí.
        compose.onNode(hasText("Colégio Taquaral", substring = true)).assertExists()
        // The map toggle shows the map. Google's renderer doesn't start here (the map stays blank), so the markers'
        // data is read where SchoolMap takes it from, the screen's state: the schools nearest the first one, selected.
        compose.onNode(hasScrollToIndexAction()).performSemanticsAction(SemanticsActions.ScrollToIndex) { it(1) }
        settle()
        val listRows = { compose.onNode(hasScrollToIndexAction()).fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.CollectionInfo].rowCount }
        val rows = listRows()
        click(text(R.string.adjuster_map_toggle_irp))
        settle(20)
        val map = androidx.lifecycle.ViewModelProvider(activity)[br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel::class.java].uiState.value.mapSchoolsState
        val at = { latitude: Double, longitude: Double -> com.google.android.gms.maps.model.LatLng(latitude, longitude) }
        assertTrue(map.visible)
        assertEquals(at(-22.87, -47.052), map.initialLatLang)
        assertEquals(listOf("Colégio Taquaral" to at(-22.87, -47.052), "Escola Cambuí" to at(-22.895, -47.053)),
            map.schools.take(2).map { it.name to at(it.latitude, it.longitude) })
        assertEquals(listOf("Colégio Taquaral"), map.schools.filter { it.selected }.map { it.name })
        assertEquals(rows + 1, listRows()) // the map's item joins the list, above the schools
    }

    /**
     * Play services can't run under Robolectric (the real fused client fails with SERVICE_INVALID, mock mode
     * included), so the app's location client is one that hands over, through the library's own Tasks, the last
     * location Robolectric's LocationManager holds.
     */
    private fun deviceAt(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)!!
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude })
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            if (method.name != "getLastLocation") throw UnsupportedOperationException(method.name)
            Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
        } as FusedLocationProviderClient
        component.locationClientProvider = Provider { client }
    }

    @Test
    fun nearMeListsTheSchoolsNearestTheDeviceFirst() {
        signIn()
        deviceAt(-23.600, -46.662) // in Moema
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(SybeLixActivity::class.java, SybeLixActivity.createIntent(app, 0)).setup().get()
        settle(30)
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        settle(30)
        compose.onNode(hasScrollToIndexAction()).performSemanticsAction(SemanticsActions.ScrollToIndex) { it(2) }
        settle()
        // The first card is the nearest school (by name it would be Colégio Jardins).
        val names = server.state.schools.map { (it as JsonObject).str("name")!! }
        val cards = names.flatMap { name -> compose.onAllNodes(hasText(name, substring = true)).fetchSemanticsNodes().map { name to it.boundsInRoot.top } }
        assertEquals("Escola Moema", cards.minBy { it.second }.first)
        // "Show more" brings the next page of the same search near the device: every school, once.
        val list = compose.onNode(hasScrollToIndexAction())
        list.performSemanticsAction(SemanticsActions.ScrollToIndex) { it(list.fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.CollectionInfo].rowCount - 1) }
        settle()
        click(text(R.string.auth_show_more))
        settle(20)
        val shown = androidx.lifecycle.ViewModelProvider(activity)[br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel::class.java].schoolsState.value.schools
        assertEquals(names.sorted(), shown.map { it.name }.sorted())
    }

    @Test
    fun pdfLinkOpensThroughTheViewerUrl() {
        signIn()
        val intent = Intent(app, WebViewActivity::class.java).putExtra("web_url", "https://legal.example/terms-of-use.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        settle()
        val web = findWeb(activity.window.decorView)!!
        assertEquals("https://legal.example/terms-of-use.html", shadowOf(web).lastLoadedUrl)
        // The page's links, as the WebView hands them to its client.
        fun link(url: String) = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link("https://legal.example/terms.pdf")))
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Flegal.example%2Fterms.pdf", shadowOf(web).lastLoadedUrl)
        // Any other link is left to the WebView, which loads it in place.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link("https://legal.example/privacy.html")))
    }

    private fun findWeb(v: android.view.View): android.webkit.WebView? = when (v) {
        is android.webkit.WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWeb(v.getChildAt(it)) }
        else -> null
    }
}
