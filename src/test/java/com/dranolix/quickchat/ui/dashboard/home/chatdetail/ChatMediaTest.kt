/*
 * Tests media in Ann's chat with Bob. It covers camera, gallery, audio and document sends, voice
 * notes from a held record button, files and a location received from Bob, and a nearby place sent
 * from the location screen. A MediaRecorder shadow writes VOICE into the recorder's output file
 * when recording starts, so a real file exists to count, upload and compare. @Before creates and
 * befriends both users and fills the MIME map; openChat then logs Ann in, builds the dashboard and
 * navigates to the chat. Sends are checked through sent(), which waits for a new non-date row, and
 * uploads through stored(), which downloads the file from the server over HTTP.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Base64
import android.view.MotionEvent
import android.view.View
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
import com.dranolix.quickchat.ui.dashboard.home.chatdetail.adapter.OneToOneChatAdapter
import com.dranolix.quickchat.ui.dashboard.home.map.adapter.LocationAdapter
import com.dranolix.quickchat.util.MediaManager
import com.dranolix.quickchat.util.SocketHelper
import io.socket.client.IO
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder

/** Media in the one-to-one chat, sent and shown through SocketHelper against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatMediaTest.FileMediaRecorder::class])
class ChatMediaTest {
    /** Robolectric's MediaRecorder, creating its output file as a device does; a few bytes stand for the sound. */
    @Implements(MediaRecorder::class)
    class FileMediaRecorder : ShadowMediaRecorder() {
        /**
         * Set by setOutputFile so start() knows which file to create; empty until then.
         */
        private var path = ""

        @Implementation
        override fun setOutputFile(path: String) {
            this.path = path
            // Passing the path on keeps Robolectric's own recorder state in step.
            super.setOutputFile(path)
        }

        @Implementation
        override fun start() {
            super.start()
            // The file exists from the moment recording starts, so tests can count recordings
            // while the button is still held.
            File(path).writeBytes(VOICE)
        }
    }

    companion object {
        /**
         * The exact bytes a voice-note upload must hold on the server.
         */
        val VOICE = byteArrayOf(9, 8, 7)
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Users are set in start(). Reading activity before openChat() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ann: AuthenticationResponse
    private lateinit var bob: AuthenticationResponse
    private lateinit var activity: DashboardActivity
    /**
     * A getter, so it always looks up the nav host of the current activity.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment

    @Before
    fun start() {
        TestServer.start()
        ann = TestServer.newUser("Ann")
        bob = TestServer.newUser("Bob")
        // Befriending lets Ann open the chat and the two exchange messages.
        TestServer.befriend(ann, bob)
        // Robolectric's MimeTypeMap starts empty; a device knows these.
        mapOf("png" to "image/png", "jpg" to "image/jpeg", "mp3" to "audio/mpeg", "pdf" to "application/pdf")
            .forEach { (ext, type) -> shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(ext, type) }
    }

    /** Ann's chat with Bob, opened as the chat list opens it. */
    private fun openChat() {
        TestServer.logIn(ann)
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        host.navController.navigate(R.id.fragmentOneToOneChat,
            bundleOf("uId" to bob.data.id, "name" to "Bob Tester", "userPic" to "", "isBlock" to false))
        // Waits until the socket is connected and the chat's adapter is set, since both finish
        // asynchronously after navigation.
        TestServer.waitUntil("the chat") { SocketHelper.isConnect() && recycler()?.adapter != null }
    }

    /**
     * The nullable type lets callers poll before the chat view exists.
     */
    private fun recycler() = activity.findViewById<RecyclerView?>(R.id.recyclerChat)
    private fun adapter() = recycler()!!.adapter as OneToOneChatAdapter
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The view types and messages of the chat's rows, date rows left out. */
    private fun rows() = (0 until adapter().itemCount).map { adapter().getItemViewType(it) to adapter().getMessage(it) }
        .filter { it.first != -1 }

    /** The view of the chat row at an adapter position, once laid out. */
    private fun row(position: Int): View {
        // Scrolls first, then idles 20 ms per check until RecyclerView has laid out a holder for
        // that position.
        recycler()!!.scrollToPosition(position)
        TestServer.waitUntil("row $position") { idle(20); recycler()!!.findViewHolderForAdapterPosition(position) != null }
        return recycler()!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Runs a send and returns the new row's message, after checking its view type. */
    private fun sent(type: Int, send: () -> Unit): MessageModel {
        // Counts rows before the send and waits for the count to grow. It then asserts the newest
        // row's view type; for example, sent(1) expects an image row.
        val before = rows().size
        send()
        TestServer.waitUntil("the sent row") { rows().size > before }
        assertEquals(type, rows().last().first)
        return rows().last().second
    }

    private fun attach(item: Int) {
        // Opens the attachment dialog and taps one of its options, such as llGallery.
        activity.findViewById<View>(R.id.ivAttachment).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        idle()
    }

    /** Answers the activity last started for a result, as the camera or picker app would. */
    private fun answer(result: Intent?) {
        // Feeds RESULT_OK back for the last activity started for a result. The camera passes null,
        // since it writes its image to EXTRA_OUTPUT instead.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    /** A file shared through the app's FileProvider, as a picker hands it over. */
    private fun picked(name: String, bytes: ByteArray): Intent = Intent().setData(
        FileProvider.getUriForFile(app, "${app.packageName}.provider", File(app.cacheDir, name).apply { writeBytes(bytes) }))

    private fun png() = ByteArrayOutputStream().also {
        // A 4 by 4 bitmap compressed to PNG gives real image bytes the app can decode.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The bytes the server serves for an uploaded file. */
    private fun stored(kind: String, path: String): ByteArray {
        // Uploads are read from the server's uploads folder for the kind: images, audio or
        // documents.
        val url = "http://127.0.0.1:${TestServer.server.port}/quickchat_v2/uploads/$kind/$path"
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            // Fails with the URL in its message if the file is not served.
            assertEquals(url, 200, it.code)
            return it.body!!.bytes()
        }
    }

    private fun press(action: Int, x: Float = 300f) {
        // The event goes through the record button's dispatchTouchEvent, with downTime 0 and y 10.
        // An x of 0 lands on "slide to cancel".
        activity.findViewById<View>(R.id.record_button)
            .dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10f, 0))
        idle()
    }

    /**
     * Recordings are the mp3 files in the app's files directory; the !! throws if the directory
     * cannot be listed.
     */
    private fun recordings() = app.filesDir.listFiles { f -> f.extension == "mp3" }!!.toList()

    /** A socket event sent from Bob to Ann, as Bob's app would send it. */
    private fun bobSends(event: String, body: JSONObject) {
        // A short-lived socket for Bob, so the event arrives as it would from his device.
        val socket = IO.socket("http://127.0.0.1:${TestServer.server.port}", IO.Options().apply { transports = arrayOf("websocket") })
        val done = CountDownLatch(1)
        socket.connect().emit(event, arrayOf(body.put("senderId", bob.data.id.toInt()).put("receiverId", ann.data.id.toInt()))) { done.countDown() }
        // The latch counts down on the server's ack; the test fails if none comes within 8
        // seconds.
        assertTrue(done.await(8, TimeUnit.SECONDS))
        socket.close()
    }

    @Test
    fun picturesAudioAndDocumentsAreSentAsTheirRowsAndStored() {
        // The permissions and a resolvable camera activity let the camera intent start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_AUDIO)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        openChat()

        val photo = sent(1) {
            activity.findViewById<View>(R.id.ivCamera).performClick()
            // Peeks, not polls, so answer() can still find the capture request.
            val capture = shadowOf(activity).peekNextStartedActivityForResult().intent
            @Suppress("DEPRECATION")
            app.contentResolver.openOutputStream(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(png()) }
            answer(null)
        }
        // The stored name ends in IMG_, a number and .jpeg, whatever the source bytes were.
        assertTrue(photo.image_path, Regex("IMG_\\d+\\.jpeg$").containsMatchIn(photo.image_path))
        assertTrue(stored("images", photo.image_path).isNotEmpty())

        // The gallery and audio payloads name no media type: the server takes it from the MIME type.
        val picture = sent(1) { attach(R.id.llGallery); answer(picked("photo.png", png())) }
        // Gallery uploads keep the picked file's base name and extension, with a number added.
        assertTrue(picture.image_path, Regex("photo_\\d+\\.png$").containsMatchIn(picture.image_path))
        assertTrue(stored("images", picture.image_path).isNotEmpty())

        val song = byteArrayOf(1, 2, 3, 4, 5)
        val audio = sent(3) { attach(R.id.llAudio); answer(picked("song.mp3", song)) }
        assertTrue(audio.audio_path, Regex("song_\\d+\\.mp3$").containsMatchIn(audio.audio_path))
        // Audio must be stored byte for byte, so the five bytes are compared exactly.
        assertArrayEquals(song, stored("audio", audio.audio_path))

        val pdf = "%PDF-1.4 notes".toByteArray()
        val document = sent(5) { attach(R.id.llDocument); answer(picked("notes.pdf", pdf)) }
        assertTrue(document.document_path, Regex("notes_\\d+\\.pdf$").containsMatchIn(document.document_path))
        // The document is likewise compared byte for byte under the documents kind.
        assertArrayEquals(pdf, stored("documents", document.document_path))
    }

    @Test
    fun heldRecordButtonSendsAVoiceNote() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openChat()
        val note = sent(3) {
            // The button is held 1.5 s between down and up.
            press(MotionEvent.ACTION_DOWN)
            idle(1500)
            press(MotionEvent.ACTION_UP)
        }
        // The voice note goes out with media_type "A", as audio.
        assertEquals("A", note.media_type)
        // Exactly one recording exists, and the uploaded path ends with its name.
        assertTrue(note.audio_path, note.audio_path.endsWith(recordings().single().name))
        assertArrayEquals(VOICE, stored("audio", note.audio_path))
    }

    @Test
    fun recordingNeedsThePermissionSlideCancelsAndShortNotesAreSent() {
        openChat()
        val recordView = activity.findViewById<View>(R.id.record_view)
        press(MotionEvent.ACTION_DOWN)
        // Without permission, a press only asks for RECORD_AUDIO, creates no file and shows no
        // record view.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(recordings().isEmpty())
        assertEquals(View.INVISIBLE, recordView.visibility)
        press(MotionEvent.ACTION_UP)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        press(MotionEvent.ACTION_DOWN)
        assertEquals(View.VISIBLE, recordView.visibility)
        // With permission, pressing starts recording at once and one file appears.
        assertEquals(1, recordings().size)
        press(MotionEvent.ACTION_MOVE, 0f) // onto "slide to cancel"
        // Sliding onto cancel deletes the file.
        assertTrue(recordings().isEmpty())
        press(MotionEvent.ACTION_UP)
        idle(2000)
        // After the cancel settles, the message bar is visible again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.conMessage).visibility)

        // The chat allows notes under a second, so a short press is sent too; the cancelled one never was.
        val note = sent(3) {
            press(MotionEvent.ACTION_DOWN)
            idle(300)
            press(MotionEvent.ACTION_UP)
        }
        // Only the 0.3 s note is in the chat; the cancelled recording added no row.
        assertEquals(1, rows().size)
        assertEquals("A", note.media_type)
    }

    @Test
    fun receivedMediaIsDownloadedPlayedOneAtATimeAndOpened() {
        val picture = png()
        val files = listOf("image/png" to picture, "audio/mpeg" to byteArrayOf(1), "audio/mpeg" to byteArrayOf(2), "application/pdf" to byteArrayOf(3))
        // Four files go out in one sent-files event, each as a base64 data URI with its MIME type.
        bobSends("sent-files", JSONObject().put("name", JSONArray(listOf("sun.png", "a.mp3", "b.mp3", "notes.pdf")))
            .put("base64Data", JSONArray(files.map { (type, bytes) -> "data:$type;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP) })))
        bobSends("send-location", JSONObject().put("latitude", 23.0063).put("longitude", 72.6011))
        val maps = ComponentName("com.google.android.apps.maps", "Maps")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        // A maps activity that handles geo: VIEW intents, so the location row has a target to
        // open.
        shadowOf(app.packageManager).addIntentFilterForActivity(maps,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        // Every played file reports 3000 ms, and each MediaPlayer the app creates is collected in
        // order.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        openChat()
        // Five rows: the four files plus the location.
        TestServer.waitUntil("Bob's messages") { rows().size == 5 }
        // The adapter position of the nth row with a view type. Here 11 is the image, 13 the two
        // audios, 14 the location and 15 the document.
        fun at(type: Int, nth: Int = 0) = (0 until adapter().itemCount).filter { adapter().getItemViewType(it) == type }[nth]

        val image = row(at(11))
        image.findViewById<View>(R.id.imgDownload).performClick()
        // The download is done once its button is hidden, after which the local file must equal
        // the sent PNG.
        TestServer.waitUntil("the download") { image.findViewById<View>(R.id.imgDownload).visibility == View.GONE }
        assertArrayEquals(picture, MediaManager.getMediaFile(app, adapter().getMessage(at(11)).image_path, false)!!.readBytes())

        row(at(13, 0)).findViewById<View>(R.id.imgPlay).performClick()
        idle()
        assertTrue(players.single().isPlaying)
        row(at(13, 1)).findViewById<View>(R.id.imgPlay).performClick()
        idle()
        // Starting the second audio ends the first player, so only one plays at a time.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).state)
        assertTrue(players[1].isPlaying)
        // The adapter tracks the second audio as the row now playing.
        assertEquals(at(13, 1), adapter().currentlyPlayingPosition)

        row(at(15)).findViewById<View>(R.id.imgDocument).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Opening a document views its uploads URL on the server.
        assertTrue(view.dataString!!.endsWith("/uploads/documents/" + adapter().getMessage(at(15)).document_path))

        row(at(14)).findViewById<View>(R.id.imgPhoto).performClick()
        val geo = shadowOf(activity).nextStartedActivity
        // The geo URI carries the coordinates both as position and as query, and the intent
        // targets the maps package.
        assertEquals("geo:23.0063,72.6011?q=23.0063,72.6011", geo.dataString)
        assertEquals(maps.packageName, geo.`package`)
    }

    @Test
    fun chosenNearbyPlaceIsSentAsALocationRow() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The granted permissions and a fresh GPS fix give the location screen a known position.
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 23.0060; longitude = 72.6000; time = System.currentTimeMillis()
            })
        }
        openChat()
        attach(R.id.llLocation)
        TestServer.waitUntil("the location screen") { host.navController.currentDestination?.id == R.id.fragmentLocation }
        val places = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitUntil("nearby places") { places.adapter!!.itemCount > 0 }
        // Outside Dalvik, Retrofit answers off the main thread, where the list can't lay out: the row is made as the list makes it.
        val adapter = places.adapter as LocationAdapter
        // The view holder is built and bound by hand, the same way the list builds and binds its
        // rows.
        val place = adapter.createViewHolder(places, 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Kankaria Lake", place.binding.tvUserName.text.toString()) // the nearest
        place.itemView.performClick()
        // Choosing a place returns to the chat.
        assertEquals(R.id.fragmentOneToOneChat, host.navController.currentDestination?.id)
        TestServer.waitUntil("the location row") { recycler()?.adapter != null && rows().isNotEmpty() }
        // The only row is a location row (view type 4), carrying the place's coordinates as
        // strings.
        assertEquals(4, rows().single().first)
        assertEquals("23.0063" to "72.6011", rows().single().second.let { it.latitude to it.longitude })
    }
}
