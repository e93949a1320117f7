/*
 * Builds users on StubServer through TestServer and makes the server queue pushes, either by
 * acting as another device over socket.io (peer and ask) or by calling its REST API. Each test
 * picks a push from the server's outbox with lastPush and hands it to MyFirebaseMessagingService
 * through deliver, then reads what the shadow NotificationManager holds. A tap is imitated by
 * starting DashboardActivity with the notification's saved content intent and reading its
 * navigation back stack. The @Before setup must run before any delivery: it clears
 * ChatStateManager's open-screen fields, grants the notification permission and gives the active
 * network internet. Further tests check the device token the server receives and the online status
 * it reports.
 */
package com.dranolix.quickchat.firebase

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.MainActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import io.socket.client.IO
import io.socket.client.Socket
import java.time.Duration
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** Pushes from the stand-in server's outbox fed to the app's messaging service, their taps, the token and presence. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A getter, so each use reads the application of the running test instead of one kept from
     * construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every socket opened by peer() is added here and closed in stop, so no connection outlives
     * its test.
     */
    private val peers = mutableListOf<Socket>()

    @Before
    fun start() {
        TestServer.start()
        // Granted up front so the service's notifications are not held back by the runtime
        // notification permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Null means no chat list or chat screen counts as open, so no push is silenced by a
        // screen from an earlier test.
        ChatStateManager.currentOpenChatList = null // screens of earlier tests in this process may not have paused
        ChatStateManager.currentOpenGroupList = null
        val network = app.getSystemService(ConnectivityManager::class.java) // a network with internet, as the app checks
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun stop() = peers.forEach { it.close() }

    /** Another device on the stand-in server's socket.io, for a user's side this test doesn't run as the app. */
    private fun peer(): Socket = IO.socket("http://127.0.0.1:${TestServer.server.port}",
        IO.Options().apply { transports = arrayOf("websocket"); query = "EIO=3" }).connect().also { peers += it }

    /**
     * Sends one JSON object built from the pairs and blocks until the server's acknowledgement
     * arrives; if none comes within 8 s, poll returns null and the cast fails the test.
     */
    private fun Socket.ask(event: String, vararg kv: Pair<String, Any>): JSONObject {
        val answer = ArrayBlockingQueue<Any>(1)
        // The ack callback stores only its first argument; offer into the one-slot queue hands it
        // to the waiting poll.
        emit(event, arrayOf(JSONObject(mapOf(*kv)))) { answer.offer(it[0]) }
        return answer.poll(8, TimeUnit.SECONDS) as JSONObject
    }

    /**
     * The id arrives as a string; socket payloads and the outbox's toUserId compare it as an Int.
     */
    private fun AuthenticationResponse.id() = data.id.toInt()

    /**
     * Takes the newest matching push, so after a second message of the same type the latest one is
     * chosen; throws when none matches.
     */
    private fun lastPush(to: AuthenticationResponse, type: String): StubServer.Push =
        TestServer.server.outbox().last { it.toUserId == to.id() && it.data["type"] == type }

    /** What the host does with a push: the app's messaging service gets it. */
    private fun deliver(push: StubServer.Push) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push.data))

    /**
     * Every notification posted so far during this test, read from the shadow NotificationManager.
     */
    private fun shown(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * single throws on zero or on several matches, so each lookup also asserts that exactly one
     * notification has that title.
     */
    private fun shown(title: String) = shown().single { it.extras.getString(Notification.EXTRA_TITLE) == title }

    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /**
     * MainActivity and DashboardActivity both host their NavHostFragment in mainNavigationHost, so
     * one helper serves both.
     */
    private fun nav(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    /** Taps the notification: its intent starts DashboardActivity. */
    private fun tap(notification: Notification): ActivityController<DashboardActivity> =
        Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * The !! fails the test if the tapped intent led to no destination at all.
     */
    private val ActivityController<DashboardActivity>.screen get() = nav(get()).currentBackStackEntry!!

    @Test
    fun aChatMessageIsShownWithItsSenderAndPictureButNotWhileThatChatIsOpen() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        // The app's own icon is uploaded as Ann's picture, so the notification has a real image to
        // load instead of the placeholder.
        val png = app.resources.openRawResource(R.mipmap.ic_app_icon).readBytes()
        TestServer.call("PATCH", "update-profile", ann.data.token, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("profile_pic", "ann.png", png.toRequestBody("image/png".toMediaType())).build())
        TestServer.befriend(ann, bob)
        // ask returns only after the server acknowledges, so the new_message push is already in
        // the outbox when lastPush reads it.
        peer().ask("sent-message", "senderId" to ann.id(), "receiverId" to bob.id(), "body" to "Hello there", "media_type" to "")
        TestServer.logIn(bob)

        deliver(lastPush(bob, "new_message"))
        // The notification may be posted after onMessageReceived returns, so the looper is run
        // until it appears.
        TestServer.waitUntil("the notification") { shown().isNotEmpty() }
        // The title takes the form "Quick Chat • first last", here built from Ann's names as set
        // by newUser.
        val notification = shown("Quick Chat • Ann Tester")
        assertEquals("Hello there", notification.text())
        // The expanded RemoteViews are inflated into a throwaway FrameLayout so their text and
        // image can be read.
        val big = notification.bigContentView.apply(app, FrameLayout(app))
        assertEquals("Hello there", big.findViewById<TextView>(R.id.message).text.toString())
        // Any drawable not created from user_placeholder shows that the sender's picture was
        // applied.
        assertNotEquals(R.drawable.user_placeholder, shadowOf(big.findViewById<ImageView>(R.id.profile_image).drawable).createdFromResId)

        // A resumed DashboardActivity showing Ann's chat with Bob; redelivering the same push must
        // not add a second notification.
        nav(Robolectric.buildActivity(DashboardActivity::class.java).setup().get()).navigate(R.id.fragmentOneToOneChat,
            android.os.Bundle().apply { putString("uId", ann.data.id); putString("name", "Ann Tester") })
        shadowOf(Looper.getMainLooper()).idle()
        deliver(lastPush(bob, "new_message"))
        // Two seconds of looper time give any late post a chance to appear before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, shown().size)
    }

    @Test
    fun tappingAnOlderChatNotificationOpensThatSendersChat() {
        val (ann, carl, bob) = listOf("Ann", "Carl", "Bob").map { TestServer.newUser(it) }
        TestServer.befriend(ann, bob)
        TestServer.befriend(carl, bob)
        TestServer.logIn(bob)
        // Two senders give two notifications with different titles; Ann's is the older of the two.
        for (from in listOf(ann, carl)) {
            peer().ask("sent-message", "senderId" to from.id(), "receiverId" to bob.id(), "body" to "Hi", "media_type" to "")
            deliver(lastPush(bob, "new_message"))
        }
        // Tapping Ann's notification must open Ann's chat even though Carl's message arrived last.
        val chat = tap(shown("Quick Chat • Ann Tester")).screen
        assertEquals(R.id.fragmentOneToOneChat, chat.destination.id)
        assertEquals(ann.data.id, chat.arguments?.getString("uId"))
    }

    @Test
    fun requestAndGroupPushesOpenTheInvitationsAndTheGroupWhichThenSilencesItsOwnMessages() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        TestServer.logIn(bob)
        // The invitation made over REST queues the friend_request push for Bob.
        TestServer.call("POST", "invite", ann.data.token, mapOf("receiverid" to bob.id()))
        deliver(lastPush(bob, "friend_request"))
        val request = shown("Quick Chat • Friend Request")
        assertEquals("Ann Tester sent you a friend request", request.text())
        // The friend-request tap lands on the invitations screen.
        assertEquals(R.id.fragmentInviteFriend, tap(request).screen.destination.id)

        TestServer.call("POST", "accept-invitation", bob.data.token, mapOf("senderid" to ann.id()))
        TestServer.call("POST", "create-group", ann.data.token, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("groupname", "Team").addFormDataPart("members", bob.data.id).build())
        deliver(lastPush(bob, "create_group"))
        val group = tap(shown("Group Created: Team"))
        // The group id comes from the push itself, as a string, and the opened chat must carry the
        // same value in its arguments.
        val groupId = lastPush(bob, "create_group").data["groupId"]!!
        assertEquals(R.id.fragmentOneToGroupChat, group.screen.destination.id)
        assertEquals(groupId, group.screen.arguments?.getString("groupId"))

        // The socket event takes the group id as a number, so the string is converted.
        peer().ask("sent-group-message", "groupId" to groupId.toInt(), "senderId" to ann.id(), "message" to "Hi all")
        deliver(lastPush(bob, "group_new_message"))
        // While the group chat is resumed, its own messages produce no notification.
        assertTrue(shown().none { it.extras.getString(Notification.EXTRA_TITLE) == "Team • Ann Tester" })
        // Once the group screen is paused, the same push is shown.
        group.pause()
        deliver(lastPush(bob, "group_new_message"))
        assertEquals("Hi all", shown("Team • Ann Tester").text())
    }

    @Test
    fun theOpenChatListSilencesEveryChatPushAndPushesWithoutTheirIdOrOfUnknownTypeShowNothing() {
        val ann = TestServer.newUser("Ann")
        val bob = TestServer.newUser("Bob")
        TestServer.befriend(ann, bob)
        TestServer.logIn(bob)
        peer().ask("sent-message", "senderId" to ann.id(), "receiverId" to bob.id(), "body" to "Hi", "media_type" to "")
        val push = lastPush(bob, "new_message")
        // Three malformed pushes: one without userId, one with an unknown type, and a group
        // message with nothing but its type; none may show anything.
        for (data in listOf(push.data - "userId", push.data + ("type" to "call"), mapOf("type" to "group_new_message")))
            deliver(StubServer.Push(bob.id(), "", data))
        // A freshly set up DashboardActivity counts as the open chat list, which silences the
        // genuine push delivered next.
        Robolectric.buildActivity(DashboardActivity::class.java).setup()
        deliver(push)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Zero notifications covers both cases: the malformed pushes and the push silenced by the
        // chat list.
        assertEquals(0, shown().size)
    }

    @Test
    fun theDeviceTokenGoesInTheSignInBody() {
        // Dora already exists on the server, so entering her e-mail in the app takes her straight
        // to the code screen.
        val dora = TestServer.newUser("Dora")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = nav(activity)
        TestServer.waitUntil("get started") { nav.currentDestination?.id == R.id.fragmentGetStarted }
        activity.findViewById<android.view.View>(R.id.textStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.edtEmail).setText(dora.data.email)
        activity.findViewById<android.view.View>(R.id.btnSignin).performClick()
        // By now the app's signin request, carrying the device token, has reached the server.
        TestServer.waitUntil("the code screen") { nav.currentDestination?.id == R.id.fragmentOtp }

        // An invitation from a new user makes the server queue a push to Dora, addressed with the
        // token it stored for her.
        TestServer.call("POST", "invite", TestServer.newUser("Eve").data.token, mapOf("receiverid" to dora.id()))
        val token = FirebaseMessaging.getInstance().token.result
        assertTrue(token.isNotEmpty())
        // The push must name the same token that FirebaseMessaging hands the app.
        assertEquals(token, lastPush(dora, "friend_request").fcmToken)
    }

    @Test
    fun theAppGoesOfflineInTheBackgroundAndOnlineInTheForeground() {
        // Robolectric doesn't create the manifest's providers, as the system does before App.onCreate:
        // androidx.startup's provider attaches ProcessLifecycleOwner (once per process).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val ann = TestServer.newUser("Ann")
        TestServer.logIn(ann)
        val watcher = peer()
        // Asks the server afresh on each call, so waitUntil polls the live status.
        fun online() = watcher.ask("get-user-status", "userId" to ann.id()).getBoolean("isOnline")
        // Setting up the dashboard brings the process to the foreground, which should mark Ann
        // online.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        TestServer.waitUntil("online") { online() }

        dashboard.pause().stop()
        // Stopping the only activity brings the process to the background; ProcessLifecycleOwner
        // reports that only after a short delay, hence one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        TestServer.waitUntil("offline in the background") { !online() }
        // Back in the foreground, the status must turn online again without a new login.
        dashboard.start().resume()
        TestServer.waitUntil("online in the foreground") { online() }
    }
}
