/*
 * Drives the SessionManager, adapter and Uttils classes directly, with little or no screen around
 * them, and pins the rules that the activities rely on. Session data is written and read through
 * separate SessionManager instances to show that it is shared storage. The adapters are handed
 * hand-built Gson models and inspected through getView, filter and getItem. The date and size
 * helpers are checked on fixed inputs and on boundaries.
 */
package com.dranolix.quickchat.old

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.Activity.ActivityGroup
import com.dranolix.quickchat.Activity.ActivityHome
import com.dranolix.quickchat.Adapter.AdapterChat
import com.dranolix.quickchat.Adapter.AdapterGroupContact
import com.dranolix.quickchat.Adapter.AdapterSelectCountry
import com.dranolix.quickchat.Model.GetChatListResponse.GetChatListDetail
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList
import com.dranolix.quickchat.Model.GetCountryResponse.GetCountryDetail
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.Uttils.SessionManager
import com.dranolix.quickchat.Uttils.Uttils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/** The rules of the old Java layer that the old screens' jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class OldRulesTest {

    /**
     * Taken once per test instance; each SessionManager below is built on it.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun sessionKeepsTheLoginBesideChatDraftsUntilLogout() {
        // ActivityLogin stores the user; each screen reads it through its own SessionManager
        SessionManager(context).apply { setKeyId("12"); setKeyUserToken("tok") }
        // the chat screen keeps a draft per partner and drops it once sent
        val chat = SessionManager(context)
        // Drafts are kept per partner id; "7" and "8" are stored side by side.
        chat.setKeyUserIdData("7", "hello")
        chat.setKeyUserIdData("8", "bye")
        // A new instance reads the draft, so it lives in shared storage rather than in the
        // instance that wrote it.
        assertEquals("hello", SessionManager(context).getKeyUserIdData("7"))
        // the screen's own session still names the user in its requests
        assertEquals("12", chat.getKeyId())
        // Drops only partner 7's draft; the next assertion expects "" for it, not null, and
        // partner 8's draft still present.
        chat.clearUserIdData("7")
        val other = SessionManager(context)
        assertEquals(listOf("12", "tok", "", "bye"),
            listOf(other.getKeyId(), other.getKeyUserToken(), other.getKeyUserIdData("7"), other.getKeyUserIdData("8")))
        // logging out (ActivitySetting, ActivityMyProfile) empties the session
        other.clearSessionData()
        // After clearSessionData the id, the token and the remaining draft all read as empty
        // strings.
        assertEquals(listOf("", "", ""), SessionManager(context).run { listOf(getKeyId(), getKeyUserToken(), getKeyUserIdData("8")) })
    }

    @Test
    fun newGroupForgetsAMemberTickedAndUntickedAgain() {
        // Points the app's requests at the local test server before ActivityGroup starts making
        // them.
        TestServer.start()
        val screen = Robolectric.buildActivity(ActivityGroup::class.java).setup().get()
        val contact = Gson().fromJson("""{"Id":"7","Name":"Ann"}""", GetContactList::class.java)
        // The adapter gets the activity both as context and as its listener; a null convertView
        // makes it inflate a fresh row.
        val tick = AdapterGroupContact(screen, arrayListOf(contact), screen)
            .getView(0, null, ListView(screen)).findViewById<CheckBox>(R.id.cb_InGroup)
        tick.performClick()
        // The second click unticks the member, so the group must be left with no selection.
        tick.performClick()
        screen.findViewById<EditText>(R.id.edt_GroupName).setText("Team")
        screen.findViewById<View>(R.id.btn_CreateGroup).performClick()
        // The exact toast text, spelling included, is what the screen shows when no member is
        // selected.
        assertEquals("Please Select atleast one Member", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chatListRowsFollowTheirDataAndShowAnUnreadableEscapeAsTyped() {
        TestServer.start()
        val home = Robolectric.buildActivity(ActivityHome::class.java).setup().get()
        // the old chat screen sends C:\users escaped, and the server hands it back that way
        val chat = { json: String -> Gson().fromJson(json, GetChatListDetail::class.java) }
        // The raw literal holds four backslashes, Gson's JSON decoding leaves two, and the row
        // must show one, as the user typed it.
        val chats = arrayListOf(chat("""{"Id":"7","Name":"Ann","Flag":"s","LastMessage":"C:\\\\users"}"""))
        val adapter = AdapterChat(home, chats)
        // Builds a fresh row on each call, so it reads whatever the adapter's list holds at that
        // moment.
        val text = { adapter.getView(0, null, ListView(home)).findViewById<TextView>(R.id.txt_message).text.toString() }
        assertEquals("C:\\users", text())
        chats[0] = chat("""{"Id":"8","Name":"Bob","Flag":"s","LastMessage":"hi"}""")
        // The list was changed in place, so the adapter sees the new row through the list it was
        // given.
        adapter.notifyDataSetChanged()
        assertEquals("hi", text())
        // a chat with no date is searched by its name and message alone
        adapter.filter("zz")
        // A row without a date must not break filtering; with no match on name or message, nothing
        // is left.
        assertEquals(0, adapter.count)
    }

    @Test
    fun chatTimesGiveDayHeadersAgesAndSizes() {
        // Turns a full timestamp into its day header.
        val day = { at: String -> Uttils.convertDateTime("yyyy-MM-dd HH:mm:ss", "MMM dd yyyy", at) }
        assertEquals("Mar 05 2020", day("2020-03-05 09:00:00"))
        assertEquals(day("2020-03-05 09:00:00"), day("2020-03-05 23:59:59"))
        // The header changes exactly at midnight: 23:59:59 and 00:00:00 fall on different days.
        assertNotEquals(day("2020-03-05 23:59:59"), day("2020-03-06 00:00:00"))
        // An unparsable input comes back unchanged.
        assertEquals("not a date", day("not a date"))
        // One minute apart gives 60 000 ms, so the values are epoch milliseconds.
        assertEquals(60_000L, Uttils.getTimeInLong("2020-03-05 09:01:00") - Uttils.getTimeInLong("2020-03-05 09:00:00"))
        // A null time maps to 0.
        assertEquals(0L, Uttils.getTimeInLong(null))
        // Written in the same pattern getTimeInLong parses, 300 000 ms (five minutes) before now.
        val fiveMinutesAgo = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - 300_000))
        assertEquals("5 minutes ago", Uttils.getTimeAgo(Uttils.getTimeInLong(fiveMinutesAgo), context))
        // -1 gives "0 B"; 1536 / 1024 = 1.5 gives "1.5 KB"; 5 × 1024 × 1024 gives "5 MB".
        assertEquals(listOf("0 B", "512 B", "1.5 KB", "5 MB"), listOf(-1, 512, 1536, 5 * 1024 * 1024).map { Uttils.getFileSize(it) })
    }

    @Test
    fun selectDialogFilterKeepsPositionsOnTheScreensList() {
        // A plain Activity is enough, because the adapter needs only a context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ActivityEditProfile reads the tapped row as list_Country.get(position)
        val countries = ArrayList(listOf("India", "France", "Indonesia").map {
            Gson().fromJson("""{"Id":"$it","Name":"$it"}""", GetCountryDetail::class.java)
        })
        val adapter = AdapterSelectCountry(activity, countries)
        // The filter is case-insensitive and rewrites the list it was given, which then holds only
        // India and Indonesia.
        adapter.filter("IND")
        assertEquals(listOf("India", "Indonesia"), countries.map { it.name })
        val row = adapter.getView(1, null, ListView(activity)).findViewById<TextView>(android.R.id.text1)
        assertEquals("Indonesia", row.text.toString())
        // getItem hands back the very object at that position in the list, so
        // ActivityEditProfile's list_Country.get(position) reads the tapped row.
        assertSame(countries[1], adapter.getItem(1))
        // An empty filter puts all three entries back in their first order.
        adapter.filter("")
        assertEquals(listOf("India", "France", "Indonesia"), countries.map { it.name })
    }
}
