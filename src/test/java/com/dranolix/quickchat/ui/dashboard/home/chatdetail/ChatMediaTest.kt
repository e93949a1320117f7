package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.network.models.response.MessageModel
import com.dranolix.quickchat.util.SocketHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Media in the one-to-one chat, sent and shown through SocketHelper against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var ann: AuthenticationResponse
    private lateinit var bob: AuthenticationResponse
    private lateinit var activity: DashboardActivity

    @Before
    fun start() {
        TestServer.start()
        ann = TestServer.newUser("Ann")
        bob = TestServer.newUser("Bob")
        TestServer.befriend(ann, bob)
        mapOf("png" to "image/png", "jpg" to "image/jpeg", "mp3" to "audio/mpeg", "pdf" to "application/pdf")
            .forEach { (ext, type) -> shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(ext, type) }
    }

    private fun openChat(): OneToOneChatFragment {
        TestServer.logIn(ann)
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment
        host.navController.navigate(R.id.fragmentOneToOneChat,
            bundleOf("uId" to bob.data.id, "name" to "Bob Tester", "userPic" to "", "isBlock" to false))
        TestServer.waitUntil("the chat") {
            SocketHelper.isConnect() && recycler()?.adapter != null
        }
        return host.childFragmentManager.primaryNavigationFragment as OneToOneChatFragment
    }

    private fun recycler() = activity.findViewById<RecyclerView?>(R.id.recyclerChat)

    /** The chat's rows as the adapter holds them, date rows left out. */
    private fun rows(): List<Pair<Int, MessageModel>> {
        val adapter = recycler()!!.adapter as com.dranolix.quickchat.ui.dashboard.home.chatdetail.adapter.OneToOneChatAdapter
        return (0 until adapter.itemCount).map { adapter.getItemViewType(it) to adapter.getMessage(it) }.filter { it.first != -1 }
    }

    private fun attach(item: Int) {
        activity.findViewById<android.view.View>(R.id.ivAttachment).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(item).performClick()
        TestServer.waitUntil("the picker") { true }
    }

    /** A file shared through the app's FileProvider, as a picker hands it over. */
    private fun shared(name: String, bytes: ByteArray): Uri {
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        return FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
    }

    private fun png(): ByteArray = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The bytes the server serves for an uploaded file. */
    private fun stored(kind: String, path: String): ByteArray {
        val url = "http://127.0.0.1:${TestServer.server.port}/quickchat_v2/uploads/$kind/$path"
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(url, 200, it.code)
            return it.body!!.bytes()
        }
    }

    /** Answers the last activity started for a result, as the picker app would. */
    private fun answer(result: Intent?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun galleryPictureIsSentAsAnImageRow() {
        openChat()
        attach(R.id.llGallery)
        answer(Intent().setData(shared("photo.png", png())))
        TestServer.waitUntil("the sent picture") { rows().isNotEmpty() }
        val (type, message) = rows().last()
        assertEquals(1, type)
        assertEquals("I", message.media_type)
        assertTrue(message.image_path, Regex("\\d+_\\d+_photo_\\d+\\.png").matches(message.image_path))
        assertTrue(stored("images", message.image_path).isNotEmpty())
    }
}
