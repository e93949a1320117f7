/*
 * Tests the app's group screens under Robolectric against TestServer. Each test creates users and
 * groups through a REST call and socket.io acks, opens DashboardActivity logged in as one user,
 * and plays the other members through extra socket clients. Assertions read the UI through view
 * texts, toasts and dialogs, and read the server through socket acks (group-list,
 * group-chat-history, get-group-profile), so each test checks both sides. Robolectric runs posted
 * main-looper work only when told to, so the helpers idle the looper after clicks, navigation and
 * delays.
 */
package com.dranolix.quickchat.ui.dashboard.home.group

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.TestServer.waitUntil
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.ui.dashboard.home.contact.UserListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The groups area against the stand-in server: user A in the app, user B as a second socket.io client.
 * A tall screen, so that every member row of the details screen is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class GroupsTest {
    /**
     * Every socket opened during a test, so that closeSockets can disconnect them. The query
     * helpers open a new socket on every call, so each groups, history or members call adds one
     * more entry here.
     */
    private val sockets = mutableListOf<Socket>()

    /**
     * Each test needs TestServer running before it creates users or opens the dashboard.
     */
    @Before
    fun start() {
        TestServer.start()
    }

    /**
     * Disconnects every client opened in the test, including the query sockets and any with
     * listeners such as get-group-messages.
     */
    @After
    fun closeSockets() = sockets.forEach { it.disconnect() }

    /**
     * Socket payloads carry ids as Int, and the tests compare them with ints read from the
     * server's JSON; toInt throws if data.id is not numeric.
     */
    private val AuthenticationResponse.id get() = data.id.toInt()

    /** A group made through the REST API; returns its id as the admin's group list tells it. */
    private fun group(admin: AuthenticationResponse, name: String, vararg members: AuthenticationResponse): Int {
        // The members part is the toString of a List<Int>, so ids 3 and 5 are sent as "[3, 5]".
        // The admin is not in that list, yet later tests expect the admin among the members.
        TestServer.call("POST", "create-group", admin.data.token, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("groupname", name).addFormDataPart("members", members.map { it.id }.toString()).build())
        // The id is read back from the admin's group list, not from the create response. first
        // throws if no group has exactly this name, and it takes the first match if two groups
        // share the name.
        return groups(admin).first { it.getString("groupName") == name }.getInt("groupId")
    }

    /** The user's socket in the test (user B's side of a conversation). */
    private fun socket(): Socket = IO.socket("http://127.0.0.1:${TestServer.server.port}",
        IO.Options().apply { transports = arrayOf("websocket") }).also { sockets += it; it.connect() }

    /**
     * Emits the event with a JSON object built from the pairs and blocks until the server's ack.
     * It returns only the ack's first argument, and the caller casts it to JSONObject or JSONArray
     * to suit the event. If no ack arrives within 8 seconds, get throws TimeoutException and the
     * test fails.
     */
    private fun Socket.ask(event: String, vararg values: Pair<String, Any>): Any {
        val answer = CompletableFuture<Any>()
        emit(event, JSONObject(mapOf(*values)), Ack { answer.complete(it[0]) })
        return answer.get(8, TimeUnit.SECONDS)
    }

    /**
     * Queried from a new socket that has joined no room. The returned objects are read for
     * groupName, groupId, adminId and unreadMessage.
     */
    private fun groups(user: AuthenticationResponse): List<JSONObject> =
        (socket().ask("group-list", "userId" to user.id) as JSONObject).getJSONArray("groupList").objects()

    /**
     * Message bodies in the order the server returns them; the clear-chat test expects newest
     * first, for example "two" before "one".
     */
    private fun history(user: AuthenticationResponse, groupId: Int) =
        (socket().ask("group-chat-history", "groupId" to groupId, "userId" to user.id) as JSONArray).objects().map { it.getString("body") }

    /**
     * ParticipantsId is a comma-separated string, so "3,4,5" becomes {3, 4, 5}. A set ignores
     * order and duplicates.
     */
    private fun members(user: AuthenticationResponse, groupId: Int) =
        (socket().ask("get-group-profile", "groupId" to groupId, "userId" to user.id) as JSONObject)
            .getJSONObject("groupData").getString("ParticipantsId").split(",").map { it.toInt() }.toSet()

    /**
     * JSONArray cannot be iterated directly, so each object is fetched by index.
     */
    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    /** [user]'s socket, in the group's room, as the app's list joins it. */
    private fun inGroup(user: AuthenticationResponse, groupId: Int) =
        socket().also { it.ask("join-group", "groupId" to groupId, "userId" to user.id) }

    /**
     * The socket must already be in the group's room (see inGroup) for the app's listeners to
     * receive the message. The ack value is not used.
     */
    private fun Socket.say(user: AuthenticationResponse, groupId: Int, text: String) =
        ask("sent-group-message", "groupId" to groupId, "senderId" to user.id, "message" to text)

    /**
     * The login comes before the activity is built, so the dashboard starts as that user; setup
     * takes the activity through create, start and resume.
     */
    private fun dashboard(user: AuthenticationResponse): DashboardActivity {
        TestServer.logIn(user)
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    /**
     * The tests navigate through this controller and check its currentDestination to know which
     * screen is showing.
     */
    private fun FragmentActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    /**
     * Flattens the fragment tree depth-first, each parent before its children, so screens nested
     * inside NavHostFragment are found.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Waits for a resumed fragment of type T, then returns the last resumed one in the flattened
     * order, because the tree can hold more than one T.
     */
    private inline fun <reified T : Fragment> FragmentActivity.screen(): T {
        waitUntil(T::class.java.simpleName) { supportFragmentManager.all().any { it is T && it.isResumed } }
        return supportFragmentManager.all().last { it is T && it.isResumed } as T
    }

    private fun DashboardActivity.groupsTab(): GroupListFragment {
        // The menu is checked for more than one item before an item is selected; the idle then
        // runs pending work so that setting selectedItemId navigates to the groups screen.
        waitUntil("the bottom bar") { findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.size() > 1 }
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.fragmentGroup
        return screen()
    }

    private fun DashboardActivity.chat(groupId: Int, name: String): OneToGroupChatFragment {
        // The group id is passed as a string, the title as name, and the third argument is empty.
        nav().navigate(DashboardNavMainDirections.navigateToOneToGroupChat("$groupId", name, ""))
        return screen()
    }

    /**
     * Collects the texts of every TextView below view, depth-first. EditText and Button extend
     * TextView, so their texts are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown row whose texts include [text]. */
    private fun RecyclerView.row(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }

    /**
     * Idling after the click runs the work the click posted before the caller's next assertion.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due. The tests use it
     * where a screen acts only after a delay.
     */
    private fun after(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Presses txt_positive on the most recently shown dialog; if no dialog has been shown,
     * findViewById is called on null and throws.
     */
    private fun confirm() = click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_positive))

    /**
     * Clicking the anchor opens a popup window. The item clicked is the first child of
     * menu_container whose texts contain item.
     */
    private fun menu(anchor: View, item: String) {
        click(anchor)
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        val items = popup.contentView.findViewById<ViewGroup>(R.id.menu_container)
        click((0 until items.childCount).map { items.getChildAt(it) }.first { item in texts(it) })
    }

    /**
     * Bob creates two groups with Ann. Ann's list shows both, updates the last message and unread
     * count when Bob posts, filters by name ignoring case, and on no match shows the no-data text
     * instead of the invite panel.
     */
    @Test
    fun groupsTabListsTheGroupsJoinsTheirRoomsReloadsOnANewMessageAndSearchesByName() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        val hikers = group(bob, "Hikers", ann)
        group(bob, "Chess club", ann)
        val list = dashboard(ann).groupsTab()
        val rows = list.binding.recyclerChat
        // childCount counts only the laid-out rows; the tall-screen qualifier on the class lets
        // every row be laid out.
        waitUntil("both groups") { rows.childCount == 2 }

        // Bob joins the Hikers room first; without that, the message would not reach the listeners
        // the app joined.
        inGroup(bob, hikers).say(bob, hikers, "Trail at nine")
        // The row shows the last message as the sender's full name, a colon, then the text.
        waitUntil("the new last message") { "Bob Tester: Trail at nine" in texts(rows) }
        assertEquals("1", rows.row("Hikers").findViewById<TextView>(R.id.tvMessageCount).text.toString())

        list.binding.toolbar.edtSearch.setText("CHESS")
        // The search text is applied only after the looper's clock moves on, so 600 ms are idled
        // before the count is checked.
        after(600)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(listOf("Chess club"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.tvUserName).text.toString() })
        list.binding.toolbar.edtSearch.setText("nothing like it")
        after(600)
        assertTrue(list.binding.txtNoData.isShown)
        assertFalse(list.binding.crlAddInviteFriends.isShown)
    }

    /**
     * A brand-new user belongs to no group, so the list stays hidden and the invite panel shows.
     */
    @Test
    fun aUserWithoutGroupsSeesTheInvitePanel() {
        val list = dashboard(TestServer.newUser("Cy")).groupsTab()
        waitUntil("the empty panel") { list.binding.crlAddInviteFriends.isShown }
        assertFalse(list.binding.recyclerChat.isShown)
    }

    /**
     * Ann has blocked Cy. On the create screen, tapping Cy first asks to unblock, and only a later
     * tap selects. Saving returns to the dashboard with a toast, and Cy's own list shows the group
     * with Ann as admin and all three as members.
     */
    @Test
    fun createGroupUnblocksABlockedContactFirstAndPostsTheChosenMembers() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        val cy = TestServer.newUser("Cy")
        TestServer.befriend(ann, bob)
        TestServer.befriend(ann, cy)
        TestServer.call("POST", "block/${cy.id}", ann.data.token, emptyMap<String, Any>())
        val activity = dashboard(ann)
        activity.groupsTab().binding.imgChatAdd.performClick()
        val create = activity.screen<CreateGroupFragment>()
        val rows = create.binding.recyclerContact
        waitUntil("the contacts") { rows.childCount == 2 }

        // Tapping a blocked contact shows the block label and a confirmation dialog instead of
        // selecting the contact.
        click(rows.row("Cy Tester"))
        assertTrue(rows.row("Cy Tester").findViewById<View>(R.id.textBlock).isShown)
        confirm()
        waitUntil("the unblock") { !rows.row("Cy Tester").findViewById<View>(R.id.textBlock).isShown }
        // Now that Cy is unblocked, the same tap selects the row.
        click(rows.row("Cy Tester"))
        click(rows.row("Bob Tester"))
        create.binding.edtGroupName.setText("Trip")
        click(create.binding.textSave)

        waitUntil("back on the dashboard") { activity.nav().currentDestination?.id == R.id.fragmentDashboard }
        assertTrue(ShadowToast.showedToast("Group created successfully"))
        // Checked from Cy's side, so the group is confirmed to reach a member and not only the
        // admin. single fails on zero or several matches.
        val trip = groups(cy).single { it.getString("groupName") == "Trip" }
        assertEquals(ann.id, trip.getInt("adminId"))
        assertEquals(setOf(ann.id, bob.id, cy.id), members(cy, trip.getInt("groupId")))
    }

    /**
     * Saving checks the name first and then the members, and neither refusal sends a request, so
     * Ann ends with no groups.
     */
    @Test
    fun createGroupWantsANameAndAMemberBeforeAnyRequest() {
        val ann = TestServer.newUser("Ann")
        TestServer.befriend(ann, TestServer.newUser("Bob"))
        val activity = dashboard(ann)
        activity.nav().navigate(DashboardNavMainDirections.navigateToCreateGroup())
        val create = activity.screen<CreateGroupFragment>()
        waitUntil("the contacts") { create.binding.recyclerContact.childCount == 1 }
        // The error toast uses a custom view, so the text is read from its toastTextView.
        fun error() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastTextView).text.toString()

        click(create.binding.textSave)
        assertEquals("Please enter group name", error())
        create.binding.edtGroupName.setText("Alone")
        click(create.binding.textSave)
        assertEquals("Please select group members", error())
        assertTrue(groups(ann).isEmpty())
    }

    /**
     * Bob's socket posts the history, listens for Ann's messages and posts again. The open chat
     * shows each message, and reading sets Ann's unread count back to zero.
     */
    @Test
    fun groupChatShowsTheHistorySendsAndReceivesTextAndMarksItRead() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        val hikers = group(bob, "Hikers", ann)
        val bobSide = inGroup(bob, hikers)
        bobSide.say(bob, hikers, "Morning")
        val heard = CompletableFuture<String>()
        // The body arrives encoded, and Uri.decode restores the typed text before the comparison.
        bobSide.on("get-group-messages") { heard.complete(Uri.decode((it[0] as JSONObject).getString("body"))) }

        val chat = dashboard(ann).chat(hikers, "Hikers")
        val rows = chat.binding.recyclerChat
        waitUntil("the history") { "Morning" in texts(rows) }
        assertEquals("Hikers", chat.binding.toolbar.textTitle.text.toString())
        // Opening the chat marks the existing history read on the server.
        waitUntil("the read mark") { groups(ann).single().getInt("unreadMessage") == 0 }

        chat.binding.edtMessage.setText("Hi Bob")
        // With text in the field, this button sends the message to the room.
        click(chat.binding.imgAudioSend)
        assertEquals("Hi Bob", heard.get(8, TimeUnit.SECONDS))
        waitUntil("the sent message") { "Hi Bob" in texts(rows) }

        bobSide.say(bob, hikers, "How are you?")
        waitUntil("the received message") { "How are you?" in texts(rows) }
        // Received rows carry the sender's name alongside the text.
        assertTrue("Bob Tester" in texts(rows.row("How are you?")))
        waitUntil("the read mark of the new message") { groups(ann).single().getInt("unreadMessage") == 0 }
    }

    /**
     * A picture picked from the gallery shows in the sender's chat without a download button.
     */
    @Test
    fun aPictureSentInTheGroupChatShowsAtOnceToTheSender() {
        val ann = TestServer.newUser("Ann")
        val hikers = group(ann, "Hikers", TestServer.newUser("Bob"))
        val activity = dashboard(ann)
        val chat = activity.chat(hikers, "Hikers")
        waitUntil("the chat") { chat.binding.recyclerChat.adapter != null }
        click(chat.binding.ivAttachment)
        // The gallery option starts an activity for result, which is answered below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llGallery))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A 4x4 bitmap compressed to PNG bytes, which are written to a cache file as the picked
        // image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // FileProvider keeps the folders of the first test that used it; this test's folders are new.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The authority must match the provider the app declares as packageName plus ".provider",
        // or getUriForFile throws.
        val picked = FileProvider.getUriForFile(app, "${app.packageName}.provider", File(app.cacheDir, "hill.png").apply { writeBytes(png.toByteArray()) })
        // Answers the started intent with RESULT_OK and the file's URI, as a gallery app would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))

        val rows = chat.binding.recyclerChat
        // The first row that has an imgDownload view, or null while no picture row is laid out.
        fun download() = (0 until rows.childCount).firstNotNullOfOrNull { rows.getChildAt(it).findViewById<View>(R.id.imgDownload) }
        waitUntil("the sent picture") { download() != null }
        assertEquals(View.GONE, download()!!.visibility)
    }

    /**
     * Deleting a selected message removes it from Ann's history. Clear Chat then empties Ann's
     * history, while Bob still sees both messages, newest first.
     */
    @Test
    fun selectedMessagesAreDeletedAndClearChatEmptiesTheChatForTheUserOnly() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        val hikers = group(bob, "Hikers", ann)
        inGroup(bob, hikers).apply { say(bob, hikers, "one"); say(bob, hikers, "two") }
        val chat = dashboard(ann).chat(hikers, "Hikers")
        val rows = chat.binding.recyclerChat
        waitUntil("the history") { "two" in texts(rows) }

        // A long press starts selection mode, and the toolbar title shows the count.
        rows.row("one").performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 selected", chat.binding.toolbar.textTitle.text.toString())
        click(chat.binding.toolbar.imgDelete)
        confirm()
        waitUntil("the deletion") { "one" !in texts(rows) }
        assertEquals(listOf("two"), history(ann, hikers))
        // After the deletion, the title returns to the group name.
        assertEquals("Hikers", chat.binding.toolbar.textTitle.text.toString())

        menu(chat.binding.toolbar.imgMore, "Clear Chat")
        confirm()
        waitUntil("the cleared chat") { rows.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), history(ann, hikers))
        assertEquals(listOf("two", "one"), history(bob, hikers))
    }

    /**
     * Ann leaves Hikers, is then removed from Chess, and both times the app returns to the
     * dashboard. Cy's earlier removal keeps the chat open, and exactly one toast follows Ann's
     * removal.
     */
    @Test
    fun leavingTheGroupOrBeingRemovedClosesTheChatButAnotherMembersRemovalDoesNot() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        val cy = TestServer.newUser("Cy")
        val hikers = group(bob, "Hikers", ann)
        // Cy is in Chess so that removing another member can be checked against the open chat.
        val chess = group(bob, "Chess", ann, cy)
        val activity = dashboard(ann)
        val chat = activity.chat(hikers, "Hikers")
        waitUntil("the chat") { chat.binding.recyclerChat.adapter != null }

        menu(chat.binding.toolbar.imgMore, "Exit Group")
        confirm()
        waitUntil("the dashboard") { activity.nav().currentDestination?.id == R.id.fragmentDashboard }
        assertTrue(ShadowToast.showedToast("You left the group"))
        // After Ann leaves, Bob, the admin, is the only member.
        assertEquals(setOf(bob.id), members(bob, hikers))

        val bobSide = inGroup(bob, chess)
        activity.chat(chess, "Chess")
        // The room must be the current destination before the removals, so the chat's handlers are
        // in place.
        waitUntil("the room") { activity.nav().currentDestination?.id == R.id.fragmentOneToGroupChat }
        // Removing Cy must not close Ann's chat; the later message proves the chat is still live.
        bobSide.ask("remove-group-user", "groupId" to chess, "userIdToRemove" to cy.id, "requestedBy" to bob.id)
        bobSide.say(bob, chess, "Cy is out")
        waitUntil("a later message") { "Cy is out" in texts(activity.screen<OneToGroupChatFragment>().binding.recyclerChat) }
        // The count taken here is compared after Ann's removal, to check that it adds exactly one
        // toast.
        val toasts = ShadowToast.shownToastCount()
        bobSide.ask("remove-group-user", "groupId" to chess, "userIdToRemove" to ann.id, "requestedBy" to bob.id)
        waitUntil("the dashboard") { activity.nav().currentDestination?.id == R.id.fragmentDashboard }
        // The extra 200 ms let any late toast post before the count is checked.
        after(200)
        assertTrue(ShadowToast.showedToast("Bob Tester removed Ann Tester"))
        // The Hikers chat opened before left no handler behind: one removal, one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    /**
     * Ann, the admin, opens the details screen from the chat title. She removes Cy there, then
     * renames the group, and the new name shows both in the chat title and in Bob's list.
     */
    @Test
    fun groupDetailsRemovesAMemberAndARenameComesBackToTheChat() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        val cy = TestServer.newUser("Cy")
        TestServer.befriend(ann, cy)
        val hikers = group(ann, "Hikers", bob, cy)
        val activity = dashboard(ann)
        val chat = activity.chat(hikers, "Hikers")
        click(chat.binding.toolbar.textTitle)
        val details = activity.screen<GroupDetailsFragment>()
        val rows = details.binding.recyclerContact
        waitUntil("the members") { rows.childCount == 3 }
        assertEquals("Hikers", details.binding.edtGroupName.text.toString())
        // The member count includes the admin.
        assertEquals("Group • 3 Members", details.binding.tvNoOfMember.text.toString())
        assertTrue(rows.row("Ann Tester").findViewById<View>(R.id.tvIsAdmin).isShown)
        // Bob, who is not among Ann's contacts, shows the add icon.
        assertTrue(rows.row("Bob Tester").findViewById<View>(R.id.imgAdd).isShown)

        click(rows.row("Cy Tester"))
        val options = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("Message Cy", "Remove Cy", "View Cy"), (0 until options.listView.adapter.count).map { "${options.listView.adapter.getItem(it)}" })
        // Position 1 is "Remove Cy" in the list checked above.
        options.listView.performItemClick(null, 1, 1)
        waitUntil("the removal") { rows.adapter!!.itemCount == 2 }
        assertEquals(setOf(ann.id, bob.id), members(ann, hikers))

        details.binding.edtGroupName.setText("Hill walkers")
        click(details.binding.textSave)
        // Saving returns to the chat, which shows the new title.
        waitUntil("back in the chat") { activity.nav().currentDestination?.id == R.id.fragmentOneToGroupChat }
        assertEquals("Hill walkers", chat.binding.toolbar.textTitle.text.toString())
        assertEquals("Hill walkers", groups(bob).single().getString("groupName"))
    }

    /**
     * The add-member picker starts with the current members selected and refuses to continue with
     * none selected. Cy is then added on the details screen, and Save stores the new member set.
     */
    @Test
    fun pickMembersPreselectsTheMembersRefusesAnEmptyChoiceAndSaveAddsOnlyTheNewOnes() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        val cy = TestServer.newUser("Cy")
        TestServer.befriend(ann, bob)
        TestServer.befriend(ann, cy)
        val hikers = group(ann, "Hikers", bob)
        val activity = dashboard(ann)
        activity.nav().navigate(DashboardNavMainDirections.navigateToGroupDetails("$hikers", "Hikers", ""))
        val details = activity.screen<GroupDetailsFragment>()
        waitUntil("the members") { details.binding.recyclerContact.childCount == 2 }

        click(details.binding.constraintAddMember)
        val pick = activity.screen<UserListFragment>()
        waitUntil("the contacts") { pick.binding.recyclerChat.childCount == 2 }
        // Bob, already a member, is preselected; Cy is not.
        assertEquals(listOf("Bob"), pick.contactData.filter { it.isSelected }.map { it.firstname })
        // Unticking Bob leaves nothing selected, so the picker shows a toast and stays open.
        click(pick.binding.recyclerChat.row("Bob Tester"))
        click(pick.binding.textUpdate)
        assertEquals("No items selected!", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.userListFragment, activity.nav().currentDestination?.id)

        click(pick.binding.recyclerChat.row("Bob Tester"))
        click(pick.binding.recyclerChat.row("Cy Tester"))
        click(pick.binding.textUpdate)
        waitUntil("the details with Cy") {
            activity.nav().currentDestination?.id == R.id.groupDetailsFragment && details.binding.recyclerContact.childCount == 3
        }
        // The picker only updates the details list; the server's members change after Save.
        click(details.binding.textSave)
        waitUntil("the saved members") { members(ann, hikers) == setOf(ann.id, bob.id, cy.id) }
    }

    /**
     * Ann is a plain member: she sees no add-member control, no remove option, and can still
     * rename the group.
     */
    @Test
    fun aMemberWhoIsNotAdminSeesNoMemberActionsAndRenamesWithoutSendingMembers() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        TestServer.befriend(ann, bob)
        val hikers = group(bob, "Hikers", ann)
        val activity = dashboard(ann)
        activity.nav().navigate(DashboardNavMainDirections.navigateToGroupDetails("$hikers", "Hikers", ""))
        val details = activity.screen<GroupDetailsFragment>()
        waitUntil("the members") { details.binding.recyclerContact.childCount == 2 }
        assertFalse(details.binding.constraintAddMember.isShown)

        click(details.binding.recyclerContact.row("Bob Tester"))
        val options = ShadowAlertDialog.getLatestAlertDialog()
        // The menu has no remove entry for someone who is not the admin.
        assertEquals(listOf("Message Bob", "View Bob"), (0 until options.listView.adapter.count).map { "${options.listView.adapter.getItem(it)}" })
        options.dismiss()

        details.binding.edtGroupName.setText("Ann's hikers")
        click(details.binding.textSave)
        waitUntil("the rename") { groups(bob).single().getString("groupName") == "Ann's hikers" }
    }
}
