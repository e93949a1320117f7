/*
 * Starts each activity in a fixed list the way a host would: it must resolve from the manifest,
 * accept the extras its onCreate reads and show a known view of its layout. For each screen, the
 * loop sets it up, drains the main looper for about half a second so failed network replies reach
 * their callbacks, checks the view, then tears the screen down before the next one starts. Two
 * further tests follow one screen each. In one, FragmentFriends' progress dialog must close after
 * a failed load and a reply arriving after destruction must do no harm. In the other, a failed
 * picture download must end with a "Download failed" notification and no listener left registered.
 */
package com.dranolix.quickchat.old

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.Activity.*
import com.dranolix.quickchat.Fragment.FragmentFriends
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetChatUserDetail
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListDetail
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * The older screens as a host starts them: a registered activity, an explicit intent with the
 * extras its onCreate reads. Each opens with its own layout, and the old web service's calls,
 * which the stand-in server does not serve, fail without taking the screen down.
 */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {

    /**
     * One case: the activity class, the id of a view its layout must contain, and a function that
     * adds that screen's extras to the intent, adding none by default.
     */
    private class Screen(val type: Class<out Activity>, val view: Int, val extras: Intent.() -> Unit = {})

    @Test
    fun eachOldScreenOpensWithItsLayoutAndOutlivesFailedCalls() {
        TestServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // a device signs every installed package; the login screen logs its key hash
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures = arrayOf(Signature("0102"))
        // The models are built from JSON with Gson and passed as serializable extras; the chat and
        // group rows differ in id, name and Flag.
        val chat = Gson().fromJson("""{"Id":"7","Name":"Ann","Flag":"s"}""", GetChatListDetail::class.java)
        val group = Gson().fromJson("""{"Id":"3","Name":"Team","Flag":"g"}""", GetChatListDetail::class.java)
        val user = Gson().fromJson("""{"Id":"7","Name":"Ann"}""", GetChatUserDetail::class.java)
        val screens = listOf(
            Screen(ActivityLogin::class.java, R.id.btn_Login),
            Screen(ActivitySignUp::class.java, R.id.btn_CreateAccount),
            Screen(ActivityForgotPassword::class.java, R.id.email_edittext),
            Screen(ActivityHome::class.java, R.id.lv_Chat),
            Screen(ActivityChatDetail::class.java, R.id.lv_chat_messages) { putExtra("com.dranolix.quickchat.ser", chat) },
            Screen(ActivityGroupChatDetail::class.java, R.id.lv_group_chat_messages) { putExtra("com.dranolix.quickchat.ser", group) },
            Screen(ActivityContact::class.java, R.id.lv_Contact) { putExtra("ChatText", "hello") },
            Screen(ActivityContactDetail::class.java, R.id.toolbar1) { putExtra("com.dranolix.quickchat.ser.user", user) },
            Screen(ActivityGroup::class.java, R.id.btn_CreateGroup),
            Screen(ActivityGroupDetail::class.java, R.id.lv_groupDetail) { putExtra("com.dranolix.quickchat.ser", "3") },
            Screen(ActivityAddMemberGroup::class.java, R.id.lv_friend) {
                // The group id, name and image that this screen reads from its intent.
                putExtra("GroupId", "3"); putExtra("GroupName", "Team"); putExtra("GroupImage", "")
            },
            Screen(ActivityAddToFavourite::class.java, R.id.lv_ContactList),
            Screen(ActivityBlockedList::class.java, R.id.lv_BlockedList),
            Screen(ActivityEditProfile::class.java, R.id.btn_Update),
            Screen(ActivityFullScreen::class.java, R.id.iv_photo) { putExtra("ImageUrl", "a.jpg") },
            Screen(ActivityMyProfile::class.java, R.id.main_toolbar),
            Screen(ActivitySearchFriend::class.java, R.id.lv_Search),
            Screen(ActivitySetting::class.java, R.id.btn_notification),
            Screen(ActivityAudioCall::class.java, R.id.btn_Decline) {
                // The caller's id, picture and name that the call screen reads.
                putExtra("UserId", "7"); putExtra("ProfilePic", ""); putExtra("Name", "Ann")
            },
            Screen(ActivityAudioCallAccept::class.java, R.id.txt_shortName),
            Screen(ActivityVideoCall::class.java, R.id.iv_Mute) { putExtra("com.dranolix.quickchat.ser", chat) },
            Screen(ActivityVideocallAccept::class.java, R.id.btn_EndCall),
        )
        for (screen in screens) {
            val intent = Intent(context, screen.type).apply(screen.extras)
            // A null result means the activity is not declared in the manifest; the message names
            // the class that failed.
            assertNotNull(screen.type.simpleName, context.packageManager.resolveActivity(intent, 0))
            // setup runs create, start and resume, so onCreate reads the extras and starts its
            // requests here.
            val controller = Robolectric.buildActivity(screen.type, intent).setup()
            // the replies (404 from the stand-in) reach the callbacks on the main thread
            repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            // Finding the view shows that the layout was inflated and the screen survived the
            // failed replies.
            assertNotNull(screen.type.simpleName, controller.get().findViewById<View>(screen.view))
            // Each screen is fully torn down before the next starts, so late callbacks cannot
            // reach a live earlier screen.
            controller.pause().stop().destroy()
        }
    }

    /**
     * A getter, so each use reads the running test's application.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Ten rounds of 50 ms of real time, draining the looper after each, give replies from
     * background threads about half a second to post their callbacks.
     */
    private fun idle() = repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theFriendsTabClosesItsProgressOnAFailedLoadAndOutlivesALateOne() {
        TestServer.start()
        val intent = Intent(context, ActivityContact::class.java).putExtra("ChatText", "hello")
        val screen = Robolectric.buildActivity(ActivityContact::class.java, intent).setup()
        // single fails unless the screen holds exactly one FragmentFriends.
        val friends = screen.get().supportFragmentManager.fragments.filterIsInstance<FragmentFriends>().single()
        // shown again, the tab reloads with its progress dialog; the stand-in server refuses the call
        friends.setUserVisibleHint(true)
        // The dialog is up as soon as the reload starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle()
        // After the failed reply is handled, the same dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // a reply that comes after the screen has closed
        friends.setUserVisibleHint(true)
        screen.pause().stop().destroy()
        // The second reply arrives after destroy; the test passes if handling it throws nothing.
        idle()
    }

    @Test
    fun savingAFriendsPictureThatFailsToDownloadSaysSoAndLeavesNoReceiver() {
        TestServer.start()
        // No picture is served under ProfilePic, so the download fails.
        val user = Gson().fromJson("""{"Id":"7","Name":"Ann","ProfilePic":"gone.jpg"}""", GetChatUserDetail::class.java)
        val intent = Intent(context, ActivityContactDetail::class.java).putExtra("com.dranolix.quickchat.ser.user", user)
        val screen = Robolectric.buildActivity(ActivityContactDetail::class.java, intent).setup()
        // Saving twice starts two downloads, and each must unregister what it registered.
        repeat(2) { screen.get().onOptionsItemSelected(RoboMenuItem(R.id.menu_save_image)) }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Reads the current title of the notification posted with id 1, which the download updates
        // as it goes.
        val title = { notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        // The title begins with "Downloading" while the download runs; waiting until it changes
        // means the download has ended.
        TestServer.waitUntil("the download's end") { !title().startsWith("Downloading") }
        assertEquals("Download failed", title())
        screen.pause().stop().destroy()
        // After the screen is destroyed, no receiver for that action may remain registered with
        // the application.
        assertTrue(shadowOf(context as android.app.Application).registeredReceivers
            .none { it.intentFilter.hasAction("com.coderzheaven.NOTIFICATION_LISTENER") })
    }
}
