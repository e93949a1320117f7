package com.dranolix.quickchat.ui.auth

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.DashboardNavMainDirections
import com.dranolix.quickchat.MainActivity
import com.dranolix.quickchat.MainNavDirections
import com.dranolix.quickchat.R
import com.dranolix.quickchat.network.models.response.AuthenticationResponse
import com.dranolix.quickchat.util.SessionManager
import com.google.gson.Gson
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/** The sign-in and account screens of main_nav, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val session get() = SessionManager(app)

    @Before
    fun start() {
        server = StubServer.start(0)
        System.setProperty("quickchat.server", "http://127.0.0.1:${server.port}")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        network(online = true)
    }

    private fun network(online: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("quickchat.server")
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    private fun FragmentActivity.at(id: Int) = nav().currentDestination?.id == id

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) {
        findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastError() =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTextView)?.text?.toString()

    private fun Activity.startedDashboard() =
        shadowOf(this).nextStartedActivity?.component?.className == DashboardActivity::class.java.name

    /** MainActivity after its one-second start, on the login screen as get started leads there. */
    private fun loginScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("get started") { activity.at(R.id.fragmentGetStarted) }
        activity.click(R.id.textStarted)
        return activity
    }

    private fun MainActivity.enterCode(email: String) {
        val code = server.lastOtp(email)
        listOf(R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4)
            .forEachIndexed { i, id -> type(id, code[i].toString()) }
        click(R.id.btnVerifyOtp)
    }

    private fun MainActivity.signIn(email: String) {
        type(R.id.edtEmail, email)
        click(R.id.btnSignin)
        waitUntil("the code screen") { at(R.id.fragmentOtp) }
    }

    @Test
    fun emailSignInSendsANewUserToTheNameScreenAndAKnownOneToTheDashboard() {
        val activity = loginScreen()
        activity.signIn("new@example.com")
        assertEquals("We have sent a verification code to n..@example.com",
            activity.findViewById<TextView>(R.id.tvForgotDes).text.toString())
        activity.enterCode("new@example.com")
        waitUntil("the name screen") { activity.at(R.id.fragmentName) }

        activity.type(R.id.edtFirstName, "Ada")
        activity.type(R.id.edtLastName, "Lovelace")
        activity.click(R.id.imgRound)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ivCaGalleryIcon).performClick()
        val picture = File(app.cacheDir, "picked.jpg")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        activity.click(R.id.textSave)
        waitUntil("the dashboard") { activity.startedDashboard() }
        assertTrue(session.isLogin)
        assertTrue(server.log().any { it.startsWith("PATCH /quickchat_v2/app_api/user/update-profile -> 200") })

        session.clearSession()
        val again = loginScreen()
        again.signIn("new@example.com")
        again.enterCode("new@example.com")
        waitUntil("the dashboard for the known user") { again.startedDashboard() }
        assertEquals("Ada", session.getAuthorizedUser().data.firstName)
        assertTrue(session.getAuthorizedUser().data.profile_pic.isNotEmpty())
    }

    @Test
    fun anEmptyOrMalformedEmailIsRefusedBeforeAnyRequest() {
        val activity = loginScreen()
        activity.click(R.id.btnSignin)
        assertEquals("Enter your email", lastError())
        activity.type(R.id.edtEmail, "not-an-email")
        activity.click(R.id.btnSignin)
        assertEquals("Please enter a valid email", lastError())
        assertTrue(activity.at(R.id.fragmentLogin))
        assertTrue(server.log().none { it.contains("/user/signin") })
    }

    @Test
    fun resendIssuesANewCodeAndClearsTheBoxes() {
        val activity = loginScreen()
        activity.signIn("again@example.com")
        val first = server.log().count { it.startsWith("OTP ") }
        activity.type(R.id.otpDigit1, "9")
        activity.click(R.id.tvResend)
        waitUntil("a second code") { server.log().count { it.startsWith("OTP ") } == first + 1 }
        waitUntil("the resend toast") {
            ShadowToast.getTextOfLatestToast() == "An OTP has been sent to your registered email address"
        }
        assertEquals("", activity.findViewById<EditText>(R.id.otpDigit1).text.toString())
        activity.enterCode("again@example.com")
        waitUntil("the name screen") { activity.at(R.id.fragmentName) }
    }

    @Test
    fun aWrongCodeShowsTheServerMessage() {
        val activity = loginScreen()
        activity.signIn("wrong@example.com")
        val code = server.lastOtp("wrong@example.com")
        val wrong = if (code == "1111") "2222" else "1111"
        listOf(R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4)
            .forEachIndexed { i, id -> activity.type(id, wrong[i].toString()) }
        activity.click(R.id.btnVerifyOtp)
        waitUntil("the error") { lastError() == "Invalid OTP" }
        assertTrue(activity.at(R.id.fragmentOtp))
        assertTrue(!session.isLogin)
    }

    @Test
    fun googleSignInGoesThroughTheCredentialManagerToSocialLogin() {
        // A device whose platform has no credential service: androidx.credentials asks the
        // provider the manifest names, as below Android 14.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val activity = loginScreen()
        activity.click(R.id.ivGoogle)
        waitUntil("the dashboard") { activity.startedDashboard() }
        assertTrue(session.isLogin)
        assertTrue(server.log().any { it.startsWith("POST /quickchat_v2/app_api/user/social-login -> 200") })
        assertNotEquals("", session.getAuthorizedUser().data.token)
    }

    @Test
    fun facebookSignInGoesThroughLoginManagerToSocialLogin() {
        val activity = loginScreen()
        activity.click(R.id.ivFacebook)
        waitUntil("the dashboard") { activity.startedDashboard() }
        assertTrue(session.isLogin)
        assertTrue(server.log().any { it.startsWith("POST /quickchat_v2/app_api/user/social-login -> 200") })
        assertNotEquals("", session.getAuthorizedUser().data.token)
    }

    @Test
    fun signupChecksItsFieldsInOrderThenVerifiesTheCode() {
        val activity = loginScreen()
        activity.nav().navigate(MainNavDirections.navigateToSignup())
        shadowOf(Looper.getMainLooper()).idle()
        val steps = listOf(
            { } to "Enter your first name",
            { activity.type(R.id.edtFName, "Grace") } to "Enter your last name",
            { activity.type(R.id.edtLName, "Hopper") } to "Enter your email",
            { activity.type(R.id.edtEmail, "grace@") } to "Please enter a valid email",
            { activity.type(R.id.edtEmail, "grace@example.com") } to "Enter your password",
            { activity.type(R.id.edtPassword, "abcdefgh1") } to
                "Password must be 8 to 40 characters with a letter, a digit and one of @#\$%!",
            { activity.type(R.id.edtPassword, "abcdefg1!") } to "Password and confirm password do not match",
            { activity.type(R.id.edtConPassword, "abcdefg1!") } to "Please accept the terms and conditions",
        )
        for ((fill, message) in steps) {
            fill()
            activity.click(R.id.btnSignup)
            assertEquals(message, lastError())
        }
        assertTrue(server.log().none { it.contains("/user/signup") })

        activity.findViewById<CheckBox>(R.id.chkTermsCondition).isChecked = true
        activity.click(R.id.btnSignup)
        waitUntil("the code screen") { activity.at(R.id.fragmentOtp) }
        activity.enterCode("grace@example.com")
        waitUntil("the dashboard") { activity.startedDashboard() }
        assertEquals("Grace", session.getAuthorizedUser().data.firstName)
    }

    @Test
    fun forgotPasswordGoesThroughTheCodeToANewPasswordAndBackToLogin() {
        post("signin", """{"email":"forgot@example.com"}""")
        val activity = loginScreen()
        activity.nav().navigate(MainNavDirections.navigateToForgot())
        shadowOf(Looper.getMainLooper()).idle()
        activity.type(R.id.edtEmail, "forgot@example.com")
        activity.click(R.id.btnSendCode)
        waitUntil("the code screen") { activity.at(R.id.fragmentOtp) }
        activity.enterCode("forgot@example.com")
        waitUntil("the new password screen") { activity.at(R.id.fragmentResetPassword) }
        assertTrue(!session.isLogin)

        activity.type(R.id.edtPassword, "newpass1!")
        activity.type(R.id.edtConPassword, "other")
        activity.click(R.id.btnSendCode)
        assertEquals("Password does not match", lastError())
        activity.type(R.id.edtConPassword, "newpass1!")
        activity.click(R.id.btnSendCode)
        waitUntil("the success screen") { activity.at(R.id.fragmentChangePasswordSuccess) }
        assertTrue(server.log().any { it.startsWith("PATCH /quickchat_v2/app_api/user/reset-password -> 200") })
        activity.click(R.id.btnSendCode)
        assertTrue(activity.at(R.id.fragmentLogin))
    }

    @Test
    fun errorsOnTheSignInScreensAreShownWhileOfflineOrTheServerIsDown() {
        System.setProperty("quickchat.server", "http://127.0.0.1:1")
        val activity = loginScreen()
        network(online = false)
        activity.click(R.id.ivFacebook)
        assertEquals("No internet connection", lastError())
        network(online = true)
        activity.nav().navigate(MainNavDirections.navigateToForgot())
        shadowOf(Looper.getMainLooper()).idle()
        activity.type(R.id.edtEmail, "nobody@example.com")
        activity.click(R.id.btnSendCode)
        waitUntil("the error") { lastError() == "Unable to connect to the server" }
        assertTrue(activity.at(R.id.fragmentForgot))
    }

    @Test
    fun changePasswordWhileLoggedInReturnsToTheDashboard() {
        loggedIn("change@example.com")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.nav().navigate(DashboardNavMainDirections.navigateToChangePassword())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.at(R.id.fragmentChangePassword))
        activity.type(R.id.edtPassword, "changed1!")
        activity.type(R.id.edtConPassword, "changed1!")
        activity.click(R.id.btnSendCode)
        waitUntil("the dashboard") { activity.at(R.id.fragmentDashboard) }
        assertTrue(server.log().any { it.startsWith("POST /quickchat_v2/app_api/user/change-password -> 200") })
    }

    private fun post(path: String, json: String) = OkHttpClient().newCall(
        Request.Builder().url("http://127.0.0.1:${server.port}/quickchat_v2/app_api/user/$path")
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().body!!.string()

    /** A session as the code screen saves it, made by talking to the server directly. */
    private fun loggedIn(email: String) {
        val id = Gson().fromJson(post("signin", """{"email":"$email"}"""), AuthenticationResponse::class.java).data.id
        val body = post("verify-otp", """{"otp":${server.lastOtp(email)},"id":$id}""")
        session.saveAuthorizedUser(Gson().fromJson(body, AuthenticationResponse::class.java))
        session.isLogin = true
    }
}
