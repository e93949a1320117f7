/*
 * Drives the dashboard activity under Robolectric against TestServer. Each test creates users,
 * logs one in, builds DashboardActivity and moves through its NavHostFragment, while Peer objects
 * open their own socket.io connections as the other user to send messages and record what arrives.
 * Socket and HTTP replies come in off the main looper, so helpers pair idling the paused main
 * Looper with TestServer.waitUntil polling instead of asserting right after an action. The server
 * is started before each test, and every Peer socket is closed after it through the shared peers
 * list. Row helpers read the chat adapter's messages directly, treat media_type "AB" as a date row
 * and URI-decode bodies the way the bubbles show them.
 */
package com.dranolix.quickchat.ui.dashboard

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.MainActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.TestServer.waitUntil
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.network.models.response.VersionData
import com.dranolix.quickchat.ui.dashboard.home.chatdetail.OneToOneChatFragment
import com.dranolix.quickchat.ui.dashboard.home.chatdetail.adapter.OneToOneChatAdapter
import com.dranolix.quickchat.ui.dashboard.home.chats.adapter.ChatListAdapter
import com.dranolix.quickchat.ui.dashboard.home.profile.UserDetailsFragment
import com.dranolix.quickchat.util.SessionManager
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The dashboard, the chat list and a one-to-one chat, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatFlowTest {
    /**
     * A getter, so each access returns the application of the test now running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each Peer socket adds itself here when it is built, so stop() can close it. JUnit makes a
     * fresh instance per test, so the list starts empty each time.
     */
    private val peers = mutableListOf<Socket>()

    @Before
    fun start() {
        TestServer.start()
    }

    @After
    fun stop() {
        // Closes every peer connection so a socket from one test cannot keep delivering events
        // into the next.
        peers.forEach { it.close() }
    }

    /**
     * Advances the paused main looper's clock by ms and runs whatever is due by then. With the
     * default 0 it runs only tasks already due; idle(600) also runs tasks posted with delays up to
     * 600 ms.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A socket.io client acting for [user]; the message bodies it receives are in [received]. */
    private inner class Peer(val user: AuthenticationResponse) {
        // A copy-on-write list, because socket.io listeners append from the client's own threads
        // while the test thread reads.
        val received = CopyOnWriteArrayList<String>()
        // The raw JSON text of each "typing" event, parsed later by the typing test.
        val typing = CopyOnWriteArrayList<String>()
        // Connects over websocket only, to the server's local port. The socket joins peers before
        // it connects, so it is closed even if a later step throws.
        private val socket = IO.socket("http://127.0.0.1:${TestServer.server.port}",
            IO.Options().apply { transports = arrayOf("websocket") }).also { peers.add(it) }

        init {
            // Listeners are attached before connect(). Each body is URI-decoded before it is
            // stored, so assertions compare against the text as typed.
            socket.on("get-messages") { received.add(Uri.decode(JSONObject(it[0].toString()).optString("body"))) }
            socket.on("typing") { typing.add(it[0].toString()) }
            socket.connect()
            // Announces this user's numeric id and blocks until the server acknowledges it.
            emit("userConnected", JSONObject().put("senderId", user.data.id.toInt()))
        }

        // Turns the asynchronous emit into a blocking call: the Ack callback sets acked, and
        // waitUntil polls it under the event name.
        private fun emit(event: String, data: JSONObject) {
            var acked = false
            socket.emit(event, arrayOf(data), Ack { acked = true })
            waitUntil(event) { acked }
        }

        // Builds a text message ("T") with integer ids. It returns only after the server acks, so
        // the message has been handled before the test goes on.
        fun send(to: AuthenticationResponse, body: String) = emit("sent-message", JSONObject()
            .put("senderId", user.data.id.toInt()).put("receiverId", to.data.id.toInt()).put("body", body).put("media_type", "T"))
    }

    /** Ada and her friend Bob. */
    private fun friends() = listOf(TestServer.newUser("Ada"), TestServer.newUser("Bob")).also { TestServer.befriend(it[0], it[1]) }

    /** The dashboard of [user], logged in and online. */
    private fun dashboard(user: AuthenticationResponse): DashboardActivity {
        // The login comes first so the activity reads a logged-in session during setup().
        TestServer.logIn(user)
        // setup() takes the activity through create, start, resume and visible in one call.
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    private fun DashboardActivity.host() = supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment

    /**
     * The fragment the nav host shows now; the !! throws if no destination is shown yet.
     */
    private fun DashboardActivity.shown() = host().childFragmentManager.primaryNavigationFragment!!

    private fun DashboardActivity.openChat(with: AuthenticationResponse): OneToOneChatFragment {
        // Opens the chat as a row would, passing the peer's id as uId and always the name "Bob".
        host().navController.navigate(R.id.fragmentOneToOneChat, bundleOf("uId" to with.data.id, "name" to "Bob"))
        // Runs the pending fragment transaction so shown() returns the new chat fragment.
        idle()
        val chat = shown() as OneToOneChatFragment
        // The online status is asked for once the first history page is in.
        waitUntil("the chat history") { chat.requireView().findViewById<TextView>(R.id.textIsOnline).text.isNotEmpty() }
        return chat
    }

    /** The row views of a list, laid out first. */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        // Measures and lays out at exactly 480 by 4000 px. A RecyclerView with no window makes no
        // child views until this runs, so getChildAt and findViewHolderForAdapterPosition would
        // return null.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
    }

    private fun OneToOneChatFragment.adapter() =
        requireView().findViewById<RecyclerView>(R.id.recyclerChat).adapter as OneToOneChatAdapter

    /**
     * Every adapter item in order, date rows included.
     */
    private fun OneToOneChatFragment.rows() = adapter().let { a -> (0 until a.itemCount).map { a.getMessage(it) } }

    /** The texts of the message rows, decoded as their bubbles show them. */
    private fun OneToOneChatFragment.bodies() = rows().filter { it.media_type != "AB" }.map { Uri.decode(it.body) }

    private fun OneToOneChatFragment.click(id: Int) {
        // Clicks and then idles so work posted by the click runs before the caller checks.
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun OneToOneChatFragment.send(text: String) {
        // The send button is imgAudioSend. The helper waits until the last decoded body equals the
        // text, so the send is confirmed by the list, not by the click.
        requireView().findViewById<EditText>(R.id.edtMessage).setText(text)
        click(R.id.imgAudioSend)
        waitUntil("the sent message") { bodies().lastOrNull() == text }
    }

    private fun OneToOneChatFragment.menu(item: String) {
        // The overflow popup is found through the application shadow, after waiting until it is
        // showing. first() throws if no item's text matches.
        click(R.id.imgMore)
        waitUntil("the menu") { shadowOf(app as android.app.Application).latestPopupWindow?.isShowing == true }
        val items = shadowOf(app as android.app.Application).latestPopupWindow!!.contentView
            .findViewById<ViewGroup>(R.id.menu_container)
        (0 until items.childCount).map { items.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.menu_item_text).text == item }.performClick()
        idle()
    }

    private fun confirm() {
        // Clicks the positive button of the most recent dialog, then idles so its action runs.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_positive).performClick()
        idle()
    }

    @Test
    fun theChatListShowsAConversationAndItsRowOpensTheChat() {
        val (me, bob) = friends()
        // Bob's message is sent before Ann's dashboard exists, so the row must come from the
        // server's stored history, with an unread count of 1.
        Peer(bob).send(me, "hello")

        val activity = dashboard(me)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerChat)
        // The adapter may still be missing or of another type before the list loads, hence the
        // safe cast.
        waitUntil("the conversation row") { (list.adapter as? ChatListAdapter)?.itemCount == 1 }
        val row = list.laidOut().getChildAt(0)
        assertEquals("Bob Tester", row.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("hello", row.findViewById<TextView>(R.id.tvChatmessage).text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.tvMessageCount).text.toString())

        row.performClick()
        idle()
        val chat = activity.shown() as OneToOneChatFragment
        // The uId argument equals Bob's id, which shows the row opened his conversation.
        assertEquals(bob.data.id, chat.requireArguments().getString("uId"))
        waitUntil("the history") { chat.bodies() == listOf("hello") }

        // a backslash that starts no escape, as in a typed path, shows as it was typed
        Peer(bob).send(me, "C:\\users")
        waitUntil("the path") { chat.bodies().last() == "C:\\users" }
        val bubbles = chat.requireView().findViewById<RecyclerView>(R.id.recyclerChat).laidOut()
        // mapNotNull skips rows with no tvMessageText, such as the date row, so last() is the
        // newest bubble's text.
        assertEquals("C:\\users", (0 until bubbles.childCount).mapNotNull {
            bubbles.getChildAt(it).findViewById<TextView>(R.id.tvMessageText)?.text?.toString() }.last())
    }

    @Test
    fun aRefusedTokenLogsOut() {
        // The server refuses the "stale" token. The dashboard must then start MainActivity and
        // clear the login flag.
        val activity = dashboard(TestServer.newUser("Ada").apply { data.token = "stale" })
        waitUntil("the logout") { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertFalse(SessionManager(app).isLogin)
    }

    @Test
    fun sentAndLiveMessagesKeepOneDateRowPerDay() {
        val (me, bob) = friends()
        val peer = Peer(bob)
        val chat = dashboard(me).openChat(bob)
        // True only if the first row is a date row and it is the only one. For example, [AB,
        // hello, hi] passes and [AB, hello, AB, hi] fails.
        fun oneDateRowOnTop() = chat.rows().let { it.first().media_type == "AB" && it.count { r -> r.media_type == "AB" } == 1 }

        peer.send(me, "hello")
        waitUntil("the live message") { chat.bodies() == listOf("hello") }
        assertTrue(oneDateRowOnTop())
        val field = chat.requireView().findViewById<EditText>(R.id.edtMessage)
        field.setText("hi Bob")
        // With text in the field, the send button shows and the record button is hidden.
        assertEquals(View.VISIBLE, chat.requireView().findViewById<View>(R.id.imgAudioSend).visibility)
        assertEquals(View.INVISIBLE, chat.requireView().findViewById<View>(R.id.record_button).visibility)
        // Reserved characters read back as typed.
        chat.send("100% sure, 1+1")
        // After the send, the record button shows again.
        assertEquals(View.VISIBLE, chat.requireView().findViewById<View>(R.id.record_button).visibility)
        assertTrue(oneDateRowOnTop())
        // Checks the message also reached Bob's socket with its reserved characters intact.
        waitUntil("Bob to get it") { "100% sure, 1+1" in peer.received }
        peer.send(me, "how are you")
        waitUntil("the next live message") { chat.bodies() == listOf("hello", "100% sure, 1+1", "how are you") }
        assertTrue(oneDateRowOnTop())
    }

    @Test
    fun searchMatchesTheShownTextAndDeletedMessagesStayGone() {
        val (me, bob) = friends()
        // The non-ASCII body is sent before the chat opens, so search must match text loaded from
        // history.
        Peer(bob).send(me, "café at 5")
        val chat = dashboard(me).openChat(bob)
        chat.send("one")
        chat.send("two")

        chat.menu("Search")
        chat.requireView().findViewById<EditText>(R.id.searchView).setText("café")
        // Idles 600 ms so a delayed search task can run.
        idle(600)
        // The expected row is found with startsWith("caf") on the raw body, which may hold the é
        // encoded. navigateToDownMatch must return that row's adapter index.
        assertEquals(chat.rows().indexOfFirst { it.body.startsWith("caf") }, chat.adapter().navigateToDownMatch())
        chat.click(R.id.imgBack)

        val list = chat.requireView().findViewById<RecyclerView>(R.id.recyclerChat)
        // Long-pressing a bubble's constraintLayout enters selection mode; the list must be laid
        // out for the view holder to exist.
        list.laidOut().findViewHolderForAdapterPosition(chat.rows().indexOfFirst { it.body == "one" })!!
            .itemView.findViewById<View>(R.id.constraintLayout).performLongClick()
        idle()
        assertEquals("1 selected", chat.requireView().findViewById<TextView>(R.id.textTitle).text.toString())
        chat.click(R.id.imgDelete)
        confirm()
        waitUntil("the deletion") { "one" !in chat.bodies() }
        chat.send("three")
        // A later send reloads rows, and the deleted "one" must not come back.
        assertEquals(listOf("café at 5", "two", "three"), chat.bodies())

        chat.menu("Clear Chat")
        confirm()
        waitUntil("the cleared chat") { chat.adapter().itemCount == 0 }
    }

    @Test
    fun aLiveMessageShowsOnlyInTheChatWithItsSender() {
        val (me, bob) = friends()
        // Cy is Ann's friend too, so Ann can open a chat with him.
        val cy = TestServer.newUser("Cy").also { TestServer.befriend(me, it) }
        val activity = dashboard(me)
        activity.openChat(bob)
        // Bob's chat is opened and then left before Cy's chat opens.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val chat = activity.openChat(cy)
        Peer(bob).send(me, "for Bob's chat")
        Peer(cy).send(me, "from Cy")
        waitUntil("Cy's message") { "from Cy" in chat.bodies() }
        // Equality, not just presence, confirms Bob's message was not added to Cy's chat.
        assertEquals(listOf("from Cy"), chat.bodies())
    }

    @Test
    fun blockingFromTheChatSwapsTheInputForTheBlockedMessage() {
        val (me, bob) = friends()
        val peer = Peer(bob)
        val activity = dashboard(me)
        val chat = activity.openChat(bob)
        // After a visit to Bob's profile the chat hears the socket again.
        chat.click(R.id.textTitle)
        // Tapping the title opens Bob's profile; back returns to the same chat fragment instance.
        assertTrue(activity.shown() is UserDetailsFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        peer.send(me, "hello")
        waitUntil("the live message") { chat.bodies() == listOf("hello") }
        val input = chat.requireView().findViewById<View>(R.id.conWholeSend)
        val blocked = chat.requireView().findViewById<View>(R.id.textBlockMessage)
        waitUntil("the input") { input.visibility == View.VISIBLE }

        chat.menu("Block User")
        confirm()
        // Once blocked, the input is hidden and the blocked message shows.
        waitUntil("the blocked message") { blocked.visibility == View.VISIBLE && input.visibility != View.VISIBLE }
        chat.menu("Unblock User")
        // Unblocking asks for no confirmation here, so no dialog is answered.
        waitUntil("the input again") { input.visibility == View.VISIBLE && blocked.visibility == View.GONE }
    }

    @Test
    fun theUpdateDialogShowsOnlyForANewerVersion() {
        val dashboard = dashboard(TestServer.newUser("Ada")).shown() as DashboardFragment
        fun version(name: String, force: Boolean = false) = VersionData().apply { versionName = name; isForceUpdate = force }

        // "v1.4.4" matches the current version despite the prefix, and 1.3.9 is older, so no
        // dialog may appear.
        dashboard.checkForLatestVersion("1.4.4", listOf(version("v1.4.4"), version("1.3.9")))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // 1.4.10 must count as newer than 1.4.4, though as plain strings "1.4.10" sorts before
        // "1.4.4". Its force flag makes the dialog non-cancelable.
        dashboard.checkForLatestVersion("1.4.4", listOf(version("1.4.10", force = true), version("1.4.5")))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun openingAChatPagesItsHistoryFromTheNewest() {
        val (me, bob) = friends()
        val peer = Peer(bob)
        (1..25).forEach { peer.send(me, "m$it") }
        val chat = dashboard(me).openChat(bob)
        // The first page holds the newest 20, m6 to m25, in time order.
        assertEquals((6..25).map { "m$it" }, chat.bodies())
        assertEquals("AB", chat.rows().first().media_type)
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recyclerChat)
        // Scrolling to the top triggers the load of the older page.
        list.scrollToPosition(0)
        idle(100)
        waitUntil("the older page") { chat.bodies() == (1..25).map { "m$it" } }
        // After the pages merge, there is still exactly one date row.
        assertEquals(1, chat.rows().count { it.media_type == "AB" })
    }

    @Test
    fun losingTheNetworkShowsTheNoInternetDialogUntilItComesBack() {
        TestServer.logIn(TestServer.newUser("Ada"))
        // The controller is kept so the activity can be destroyed later in the test.
        val screen = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val activity = screen.get()
        val network = activity.getSystemService(ConnectivityManager::class.java)
        fun callbacks(block: (ConnectivityManager.NetworkCallback) -> Unit) {
            // Copies the registered callbacks before invoking each one, then idles so any dialog
            // change they post runs.
            shadowOf(network).networkCallbacks.toList().forEach(block)
            idle()
        }

        callbacks { it.onLost(network.activeNetwork!!) }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("No Internet Connection", dialog.findViewById<TextView>(R.id.txt_title).text.toString())
        callbacks { it.onAvailable(network.activeNetwork!!) }
        assertFalse(dialog.isShowing)
        // a closed dashboard stops listening
        screen.pause().stop().destroy()
        // Destroying the activity must unregister every network callback it added.
        assertTrue(shadowOf(network).networkCallbacks.isEmpty())
    }

    @Test
    fun backOnTheChatListAsksForARatingOnceThenTwoBacksClose() {
        val activity = dashboard(TestServer.newUser("Ada"))
        // The first back on the chat list shows the rating dialog instead of closing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate.isShowing)
        rate.findViewById<View>(R.id.btnRateNow).performClick()
        idle()
        assertFalse(rate.isShowing)
        // Choosing to rate dismisses the dialog without setting the exit flag or finishing.
        assertFalse(SessionManager(app).exitCall)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The next back finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun focusOnTheMessageBoxTellsTheOtherUserOfTyping() {
        val (me, bob) = friends()
        val peer = Peer(bob)
        val field = dashboard(me).openChat(bob).requireView().findViewById<EditText>(R.id.edtMessage)
        // Clearing focus first ensures requestFocus causes a real focus change.
        field.clearFocus()
        field.requestFocus()
        idle()
        waitUntil("the typing event") { peer.typing.any { JSONObject(it).optBoolean("typingStatus") } }
        // The last event with typingStatus true, whose snake_case ids must name Ann as sender and
        // Bob as receiver.
        val event = JSONObject(peer.typing.last { JSONObject(it).optBoolean("typingStatus") })
        assertEquals(me.data.id.toInt(), event.getInt("sender_id"))
        assertEquals(bob.data.id.toInt(), event.getInt("receiver_id"))
    }
}
