/*
 * Tests contacts, finding and inviting people, invitations and the block list through the
 * dashboard, against users made on TestServer for each test. Each test sets up server state with
 * TestServer calls or rest(), opens a screen with open() and waits for its RecyclerView rows to
 * show the expected names. Actions are taps on row views, and each is checked both on screen and
 * through rest() or requests() on the server. The last two tests point the app at an unreachable
 * address or end the session on the server to check the error toasts and the logout.
 */
package com.dranolix.quickchat.people

import android.app.Dialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.MainActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.TestServer.waitUntil
import com.dranolix.quickchat.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Contacts, finding people, inviting, invitations and the block list. */
@RunWith(RobolectricTestRunner::class)
class PeopleTest {
    @Before
    fun start() {
        TestServer.start()
    }

    @Test
    fun contactsAreListedFilteredAndOpenAChat() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        // Friendship is made in both directions of the call, so Ann sees Bob whether she or he
        // asked first.
        TestServer.befriend(bob, ann)
        TestServer.befriend(ann, TestServer.newUser("Cid"))
        val app = dashboard(ann)
        val screen = app.open(DashboardNavMainDirections.navigateToContactList())
        val list = screen.view<RecyclerView>(R.id.recyclerChat)
        waitUntil("both contacts") { list.names().toSet() == setOf("Bob Tester", "Cid Tester") }

        // The mixed-case query with a space still matches only Bob Tester, so the filter ignores
        // case and spans first and last name.
        screen.view<EditText>(R.id.edtSearch).setText("BOB t")
        // Advances the clock 600 ms so any filtering posted with a delay has run before the list
        // is read.
        idle(600)
        assertEquals(listOf("Bob Tester"), list.names())
        list.row("Bob Tester").click()
        assertTrue(app.at(R.id.fragmentOneToOneChat))
        // The chat is opened with Bob's id in its uId argument.
        assertEquals(bob.data.id, app.nav().currentBackStackEntry!!.arguments!!.getString("uId"))
    }

    @Test
    fun peopleAreFoundPageByPageUntilAnEmptyPageAndAddedAsFriends() {
        // A tag made unique for this run by the nanosecond clock is used as the last name, so a
        // search for it finds only the 11 users made here.
        val tag = "Pg${System.nanoTime()}"
        val me = TestServer.newUser("Ann")
        val people = (1..11).map { TestServer.newUser("P$it", tag) }
        val app = dashboard(me)
        val screen = app.open(DashboardNavMainDirections.navigateToAddFriend())
        val list = screen.view<RecyclerView>(R.id.recycler)
        // Before any search the first page of the unfiltered list holds 10 rows.
        waitUntil("the first page") { list.adapter!!.itemCount == 10 }

        val search = screen.view<EditText>(R.id.edtSearch)
        search.setText(tag)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The first found page holds 10 of the 11 tagged users, starting with P1.
        waitUntil("the found page") { list.names().firstOrNull() == "P1 $tag" && list.adapter!!.itemCount == 10 }
        // Scrolling far down reaches the list end and asks for the next page, which adds the 11th
        // user.
        list.scrollBy(0, 10_000)
        waitUntil("the second page") { list.adapter!!.itemCount == 11 }
        // Request count taken after the second page, so the next scroll must add exactly one
        // request.
        val asked = requests("get-user-list")
        list.scrollBy(0, 10_000)
        // The third page comes back empty, which should stop further paging.
        waitUntil("the empty third page") { requests("get-user-list") == asked + 1 }
        idle()
        list.scrollBy(0, -10_000)
        list.scrollBy(0, 10_000)
        idle()
        // Scrolling up and down again after the empty page must not send another request.
        assertEquals(asked + 1, requests("get-user-list"))
        assertEquals(11, list.adapter!!.itemCount)

        list.row("P11 $tag").view<View>(R.id.imgAdd).click()
        waitUntil("the row to go") { list.adapter!!.itemCount == 10 }
        assertFalse("P11 $tag" in list.names())
        // The invitation lands with the added user, people[10], with Ann's id as its sender.
        assertEquals(listOf(me.data.id), ids(rest("GET", "invitation-received-list", people[10]), "SenderId"))
    }

    @Test
    fun aFriendIsInvitedByEmailOnlyWithAValidAddress() {
        val me = TestServer.newUser("Ann")
        val screen = dashboard(me).open(DashboardNavMainDirections.navigateToAddFriend())
        // Invite count taken before any tap, so the failed attempts below can be shown to send
        // nothing.
        val invites = requests("invite")
        screen.view<View>(R.id.cardInvite).click()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        val email = dialog.findViewById<EditText>(R.id.edtEmail)
        val invite = dialog.findViewById<View>(R.id.btnInviteFriends)
        invite.click()
        assertEquals("Please Enter Email", lastToast())
        email.setText("someone@")
        invite.click()
        assertEquals("Please Enter Valid Email Id", lastToast())
        assertEquals(invites, requests("invite"))

        // The address has spaces around it and must still be accepted, so the input is trimmed
        // before checking.
        email.setText(" friend.${System.nanoTime()}@example.com ")
        invite.click()
        // The dialog closes at once, before the server answers.
        assertFalse(dialog.isShowing)
        waitUntil("the answer") { lastToast() == "Invitation sent successfully" }
        // The server log must hold the invitation e-mail line with Ann's user id as sender.
        assertTrue(TestServer.server.log().any { it.startsWith("invitation e-mail to friend.") && it.contains("from user ${me.data.id} ") })
    }

    @Test
    fun invitationsAreAcceptedRejectedAndWithdrawnAndMarkedRead() {
        val (ann, bob, cid, dan, eve) = listOf("Ann", "Bob", "Cid", "Dan", "Eve").map { TestServer.newUser(it) }
        // Bob, Cid and Dan each invite Ann, and Ann invites Eve, so Ann has three received and one
        // sent invitation.
        for (from in listOf(bob, cid, dan)) rest("POST", "invite", from, mapOf("receiverid" to ann.data.id))
        rest("POST", "invite", ann, mapOf("receiverid" to eve.data.id))
        val app = dashboard(ann)
        val badge = app.findViewById<TextView>(R.id.tvNotificationCount)
        // The badge shows 3, so only received invitations are counted, not the one Ann sent.
        waitUntil("the unread count") { badge.isShown && badge.text.toString() == "3" }

        val screen = app.open(DashboardNavMainDirections.navigateToInviteFriend())
        val pager = screen.view<ViewPager2>(R.id.viewPager)
        // ViewPager2's FragmentStateAdapter tags each page fragment f plus its item id, which is
        // its position here; re-resolving on every call follows the page the pager now shows.
        fun list() = app.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView().view<RecyclerView>(R.id.recycler)
        waitUntil("the received requests") { list().names().toSet() == setOf("Bob Tester", "Cid Tester", "Dan Tester") }
        list().row("Bob Tester").view<View>(R.id.imgDone).click()
        list().row("Cid Tester").view<View>(R.id.imgClose).click()
        // Accepting Bob and rejecting Cid remove their rows at once, before the server answers.
        assertEquals(listOf("Dan Tester"), list().names())
        waitUntil("both answered") { ids(rest("GET", "invitation-received-list", ann), "SenderId") == listOf(dan.data.id) }
        // Only the accepted invite made a contact, on both sides, while the rejected Cid has none.
        assertEquals(listOf(bob.data.id), ids(rest("GET", "get-contact-list", ann)))
        assertEquals(listOf(ann.data.id), ids(rest("GET", "get-contact-list", bob)))
        assertTrue(ids(rest("GET", "get-contact-list", cid)).isEmpty())

        pager.currentItem = 1
        idle()
        waitUntil("the sent request") { list().names() == listOf("Eve Tester") }
        list().row("Eve Tester").view<View>(R.id.textCancel).click()
        // Withdrawing the only sent invitation leaves the sent tab empty and shows its no-data
        // text.
        assertEquals(View.VISIBLE, app.supportFragmentManager.findFragmentByTag("f1")!!.requireView().view<View>(R.id.txtNoData).visibility)
        waitUntil("the withdrawal") { rest("GET", "invitation-received-list", eve)["data"].asJsonArray.isEmpty }

        app.nav().navigateUp()
        // Leaving the invitation screen marks Dan's remaining invitation read, and the badge
        // hides.
        waitUntil("Dan's request read") { !badge.isShown }
    }

    @Test
    fun blockedUsersAreListedAndUnblocked() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        val cid = TestServer.newUser("Cid")
        // Blocks are made through the server so the list has its data before the screen opens.
        rest("POST", "block/${bob.data.id}", ann)
        rest("POST", "block/${cid.data.id}", ann)
        val screen = dashboard(ann).open(DashboardNavMainDirections.navigateToBlockUser())
        val list = screen.view<RecyclerView>(R.id.recycler)
        waitUntil("the blocked users") { list.names().toSet() == setOf("Bob Tester", "Cid Tester") }
        list.row("Bob Tester").view<View>(R.id.textUnBlock).click()
        // The unblocked row goes at once; the server update is waited for separately below.
        assertEquals(listOf("Cid Tester"), list.names())
        waitUntil("Bob unblocked") { ids(rest("GET", "get-blocked-user-list", ann)) == listOf(cid.data.id) }
        list.row("Cid Tester").view<View>(R.id.textUnBlock).click()
        // Unblocking the last user shows the no-data text.
        assertEquals(View.VISIBLE, screen.view<View>(R.id.txtNoData).visibility)
        waitUntil("Cid unblocked") { ids(rest("GET", "get-blocked-user-list", ann)).isEmpty() }
    }

    @Test
    fun anUnreachableServerIsShownAndSearchingTheEmptyContactListIsSafe() {
        val ann = TestServer.newUser("Ann")
        // Port 1 on the loopback address is set before the dashboard is built, so the app's
        // requests fail to connect.
        System.setProperty("quickchat.server", "http://127.0.0.1:1")
        val app = dashboard(ann)
        val screen = app.open(DashboardNavMainDirections.navigateToContactList())
        waitUntil("the error") { lastError() == app.getString(R.string.server_connect_error) }
        // Typing into the search with no contacts loaded must not crash or leave the screen.
        screen.view<EditText>(R.id.edtSearch).setText("bob")
        idle(600)
        assertTrue(app.at(R.id.contactListFragment))
    }

    @Test
    fun aServerRefusalIsShownAndA401LogsOut() {
        val ann = TestServer.newUser("Ann")
        val tag = "Err${System.nanoTime()}"
        // Bob gets a unique last name so the search below finds only him.
        val bob = TestServer.newUser("Bob", tag)
        val app = dashboard(ann)
        val screen = app.open(DashboardNavMainDirections.navigateToAddFriend())
        val list = screen.view<RecyclerView>(R.id.recycler)
        val search = screen.view<EditText>(R.id.edtSearch)
        waitUntil("the first page") { list.adapter!!.itemCount > 0 }
        search.setText(tag)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("Bob found") { list.names() == listOf("Bob $tag") }
        // Bob invites Ann first, so Ann's add request is refused by the server.
        rest("POST", "invite", bob, mapOf("receiverid" to ann.data.id))
        list.row("Bob $tag").view<View>(R.id.imgAdd).click()
        waitUntil("the refusal") { lastError() == "This user has already sent you a friend request" }
        // After the refusal Bob's row stays in the list.
        assertEquals(listOf("Bob $tag"), list.names())

        // Logging out through the server ends Ann's token while the app still holds it.
        rest("POST", "logout", ann)
        app.open(DashboardNavMainDirections.navigateToBlockUser())
        // The next request answers unauthorized, and the app shows the unauthorized error, clears
        // the session and starts MainActivity.
        waitUntil("the logout") { lastError() == app.getString(R.string.unauthorized) }
        assertFalse(SessionManager(app).isLogin)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
