/*
 * Tests the profile screens by driving the dashboard with Robolectric against TestServer, then
 * checking both the UI and the server's JSON. Each test makes fresh users, logs one of them in
 * through dashboard(), opens a screen through a navigation direction and waits on view or
 * view-model state before acting. Dialogs, date pickers and popup menus are reached through
 * Robolectric's latest-dialog and latest-popup shadows, so each must be read right after the click
 * that opens it. Server effects are checked with rest(), and navigation outcomes with at() against
 * destination ids.
 */
package com.dranolix.quickchat.people

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.MainActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.TestServer.waitUntil
import com.dranolix.quickchat.ui.dashboard.home.profile.ProfileViewModel
import com.dranolix.quickchat.util.SessionManager
import com.dranolix.quickchat.util.SocketHelper
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** My profile, another user's profile, settings and the privacy policy page. */
@RunWith(RobolectricTestRunner::class)
class PeopleProfileTest {
    /**
     * Runs before every test, so each test starts with TestServer started and creates its own
     * users instead of sharing them.
     */
    @Before
    fun start() {
        TestServer.start()
    }

    /** The rows of the open country/state/city picker. */
    private fun pickerRows(): List<View> =
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<RecyclerView>(R.id.rvData).rows()

    /**
     * Taps the first picker row whose title matches exactly; first() throws if no row has that
     * title, which fails the test.
     */
    private fun pick(name: String) = pickerRows().first { it.text(R.id.txtTitle) == name }.click()

    /**
     * Builds a multipart form body with one text part per pair, for the endpoints that take form
     * data instead of a JSON map.
     */
    private fun form(vararg parts: Pair<String, String>) = MultipartBody.Builder().setType(MultipartBody.FORM)
        .apply { parts.forEach { addFormDataPart(it.first, it.second) } }.build()

    @Test
    fun myProfileIsEditedSavedAndReadBack() {
        val ann = TestServer.newUser("Ann")
        val app = dashboard(ann)
        var screen = app.open(DashboardNavMainDirections.navigateToProfile())
        // Asking the provider with the shown fragment as owner returns the same view model
        // instance the profile screen uses, so the test can watch its country, state and city
        // lists load.
        val places = ViewModelProvider(app.screen())[ProfileViewModel::class.java]
        // The country picker is only opened once the first name is filled and the country list
        // holds its three entries, so the later pick finds its row.
        waitUntil("the profile and countries") { screen.text(R.id.edtFirstName) == "Ann" && places.countryData.size == 3 }

        screen.view<View>(R.id.edtCountry).click()
        pick("United Kingdom")
        // Choosing a country loads its states asynchronously; the state picker is only opened
        // after the view model holds exactly England and Scotland.
        waitUntil("the states of the new country") { places.stateData.map { it.mName } == listOf("England", "Scotland") }
        screen.view<View>(R.id.edtState).click()
        assertEquals(listOf("England", "Scotland"), pickerRows().map { it.text(R.id.txtTitle) })
        pick("England")
        waitUntil("the cities") { places.cityData.size == 2 }
        screen.view<View>(R.id.edtCity).click()
        pick("London")
        // DatePickerDialog months count from zero, so the month index 2 passed to updateDate is
        // the third month; the saved value below reads 03 and the screen shows Mar.
        screen.view<View>(R.id.edtDOB).click()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 5) }
            .getButton(DialogInterface.BUTTON_POSITIVE).click()
        screen.view<View>(R.id.edtGender).click()
        // Calls the popup's item-click listener with index 1, the second menu item, as a tap on it
        // would; the later checks show that item saves as F and displays as Female.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(1)) }
        screen.view<EditText>(R.id.edtAbout).setText("Hello there")
        screen.view<View>(R.id.textSave).click()
        waitUntil("the saved message") { lastToast() == "User information updated successfully" }

        // The saved profile is read straight from the server, so the checks below confirm what was
        // sent, not only what the screen shows.
        val saved = rest("GET", "get-profile", ann)["data"].asJsonObject
        assertEquals("1990-03-05", saved["birthdate"].asString)
        assertEquals("F", saved["gender"].asString)
        // Asserts, in country, state, city order, the id of each nested object in the saved
        // profile.
        assertEquals(listOf(230, 3842, 30417), listOf("country", "state", "city").map { saved[it].asJsonObject["id"].asInt })

        // Going up and reopening the profile builds a fresh screen, so the values checked next
        // come from reloading the server data.
        app.nav().navigateUp()
        screen = app.open(DashboardNavMainDirections.navigateToProfile())
        waitUntil("the profile read back") { screen.text(R.id.edtAbout) == "Hello there" }
        assertEquals(listOf("05 Mar 1990", "Female", "United Kingdom", "England", "London"),
            listOf(R.id.edtDOB, R.id.edtGender, R.id.edtCountry, R.id.edtState, R.id.edtCity).map { screen.text(it) })
    }

    @Test
    fun anotherUsersProfileShowsCommonGroupsBlocksAndRemoves() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        TestServer.befriend(ann, bob)
        // Bob's status message is set through the server directly, so the profile screen must
        // fetch it rather than carry it over.
        TestServer.call("PATCH", "update-profile", bob.data.token, form("statusmsg" to "Busy"))
        // Ann creates a group with Bob as member, which the profile is expected to report as one
        // group in common.
        TestServer.call("POST", "create-group", ann.data.token, form("groupname" to "Hikers", "members" to bob.data.id))
        val app = dashboard(ann)
        // The profile is opened only after the socket helper reports a connection.
        waitUntil("the socket") { SocketHelper.isConnect() }
        var screen = app.open(DashboardNavMainDirections.navigateToOtherUserProfile(bob.data.id, "false"))
        val block = screen.view<TextView>(R.id.textBlock)
        // The block button label is waited on along with the name, since it starts as something
        // other than Block until the profile has loaded.
        waitUntil("the profile") { screen.text(R.id.edtUserName) == "Bob Tester" && block.text.toString() == "Block" }
        assertEquals("1 Groups in common", screen.text(R.id.textGroupCount))
        assertEquals("Busy", screen.text(R.id.textStatus))

        block.click()
        // Blocking swaps the button to Unblock and hides the status card; unblocking below must
        // restore both.
        waitUntil("blocked") { block.text.toString() == "Unblock" && screen.view<View>(R.id.cardStatus).visibility == View.GONE }
        assertEquals(listOf(bob.data.id), ids(rest("GET", "get-blocked-user-list", ann)))
        block.click()
        waitUntil("unblocked") { block.text.toString() == "Block" && screen.view<View>(R.id.cardStatus).visibility == View.VISIBLE }

        var result: Bundle? = null
        // The listener is registered on the parent fragment manager before the back tap, with the
        // activity as lifecycle owner, so the result the profile sets on leaving is captured in
        // result.
        app.screen().parentFragmentManager.setFragmentResultListener("userDetails", app) { _, bundle -> result = bundle }
        screen.view<View>(R.id.imgBack).click()
        // result!! throws if no fragment result arrived, so this also proves the back button
        // delivered one.
        assertTrue(result!!.getBoolean("isFromUserDetails"))
        assertTrue(app.at(R.id.fragmentDashboard))

        app.open(DashboardNavMainDirections.navigateToContactList())
        // The profile is reached this time through the contact list.
        screen = app.open(DashboardNavMainDirections.navigateToOtherUserProfile(bob.data.id, "false"))
        waitUntil("the profile again") { screen.text(R.id.edtUserName) == "Bob Tester" }
        screen.view<View>(R.id.textRemove).click()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.txt_positive).click()
        waitUntil("back on the dashboard") { app.at(R.id.fragmentDashboard) }
        // The contact list on the server must be empty after the removal, not only the screen
        // closed.
        assertTrue(ids(rest("GET", "get-contact-list", ann)).isEmpty())
    }

    /**
     * Finds a setting row by its title on whatever screen the nav host shows now, so callers must
     * have the setting screen showing and idle.
     */
    private fun settingRow(app: FragmentActivity, title: String): View {
        val screen = app.screen().requireView()
        return screen.view<RecyclerView>(R.id.recyclerChat).rows().first { it.text(R.id.tvUserName) == title }
    }

    @Test
    fun settingsOpenTheirScreensAndLogOutWhenConfirmed() {
        val ann = TestServer.newUser("Ann")
        val app = dashboard(ann)
        app.open(DashboardNavMainDirections.navigateToSetting())
        // Each pair maps a setting row title to the destination id that tapping it must reach.
        for ((title, place) in listOf("Profile" to R.id.fragmentProfile, "Block List" to R.id.blockUsersFragment,
                "Privacy Policy" to R.id.fragmentPolicy)) {
            settingRow(app, title).click()
            // The title is passed as the assertion message so a failure names the row that went
            // wrong.
            assertTrue(title, app.at(place))
            app.nav().navigateUp()
            // Idling after going up lets the setting screen come back with a view before
            // settingRow looks it up.
            idle()
        }
        settingRow(app, "Logout").click()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.txt_positive).click()
        // Logout is detected by the activity starting MainActivity.
        waitUntil("the logout") { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertFalse(SessionManager(app).isLogin)
        assertNull(SessionManager(app).getAuthorizedUser())
        assertTrue(app.isFinishing)
        // After logout the old token is refused by the server, so the session was ended there as
        // well as on the device.
        assertEquals("Unauthorized access", rest("GET", "get-profile", ann)["message"].asString)
    }

    @Test
    fun deletingTheAccountRemovesItAndLogsOut() {
        val ann = TestServer.newUser("Ann")
        val app = dashboard(ann)
        app.open(DashboardNavMainDirections.navigateToSetting())
        settingRow(app, "Delete Account").click()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.txt_positive).click()
        waitUntil("the logout") { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertFalse(SessionManager(app).isLogin)
        // A second user, Bob, asks for Ann's details, since Ann's own token can no longer be used
        // once her account is deleted.
        assertEquals("User not found", rest("GET", "get-user-details/${ann.data.id}", TestServer.newUser("Bob"))["message"].asString)
    }

    @Test
    fun thePolicyPageLoadsAndBackStepsThroughItsHistory() {
        val app = dashboard(TestServer.newUser("Ann"))
        app.open(DashboardNavMainDirections.navigateToSetting())
        val web = app.open(DashboardNavMainDirections.navigateToPolicy()).view<WebView>(R.id.webView)
        // The expected page is built from the same quickchat.server system property the app reads
        // its server address from.
        val page = "${System.getProperty("quickchat.server")}/quick-chat/privacy-policy"
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        // Two history entries give the web view a page to go back to, so the first back press is
        // handled by the web view.
        shadowOf(web).pushEntryToHistory(page)
        shadowOf(web).pushEntryToHistory("$page#contact")
        app.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(app.at(R.id.fragmentPolicy))
        // The first back press must call goBack once and keep the policy screen open.
        assertEquals(1, shadowOf(web).goBackInvocations)
        app.onBackPressedDispatcher.onBackPressed()
        idle()
        // With no page left to go back to, the second back press leaves the policy screen for the
        // settings screen.
        assertTrue(app.at(R.id.fragmentSetting))
    }
}
