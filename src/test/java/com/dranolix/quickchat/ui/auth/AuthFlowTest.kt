/*
 * Drives the main_nav screens of MainActivity with Robolectric through email sign-in, signup,
 * social sign-in, one-time codes and password reset, against TestServer. Codes are taken from the
 * server with lastOtp, and requests are counted from its log to prove that validation errors send
 * nothing. Screens are identified by the nav controller's current destination, errors by the app's
 * custom toast, and success by DashboardActivity being started and the session being logged in.
 * Network state is set through Robolectric's connectivity shadows before each test, and the last
 * test changes the password from a logged-in dashboard.
 */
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
import android.view.View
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
import com.dranolix.quickchat.TestServer
import com.dranolix.quickchat.TestServer.waitUntil
import com.dranolix.quickchat.util.SessionManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The sign-in and account screens of main_nav, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    /**
     * These getters are read again on each use, so session builds a new SessionManager every time
     * and reads the stored state as it is then.
     */
    private val server get() = TestServer.server
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val session get() = SessionManager(app)

    @Before
    fun start() {
        TestServer.start()
        // The notification permission is granted up front, so no permission request interrupts the
        // flows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        network(online = true)
    }

    /**
     * Gives the active network capabilities with internet only when online, so the app's
     * connectivity check sees offline otherwise.
     */
    private fun network(online: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun email(name: String) = "$name.${System.nanoTime()}@example.com"

    /**
     * Counts code lines for this exact address; the spaces around it keep a different address that
     * contains it from matching.
     */
    private fun codesSentTo(email: String) = server.log().count { it.startsWith("OTP ") && it.contains(" for $email ") }

    /**
     * Matches the path followed by a space under any method, unlike the people helper, which only
     * counts GET and POST.
     */
    private fun requests(path: String) = server.log().count { it.contains("/app_api/user/$path ") }

    private fun FragmentActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    private fun FragmentActivity.at(id: Int) = nav().currentDestination?.id == id

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Runs the main looper after each click so navigation and toasts from it are visible at
        // once.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastError() =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTextView)?.text?.toString()

    private fun Activity.startedDashboard() =
        shadowOf(this).nextStartedActivity?.component?.className == DashboardActivity::class.java.name

    /** MainActivity after its one-second start, on the login screen that get started leads to. */
    private fun loginScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The get started button is only tapped once the get started screen is the current
        // destination.
        waitUntil("get started") { activity.at(R.id.fragmentGetStarted) }
        activity.click(R.id.textStarted)
        return activity
    }

    private fun MainActivity.enterCode(code: String) {
        // Types one character of the code into each of the four boxes; a code shorter than four
        // characters throws.
        listOf(R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4)
            .forEachIndexed { i, id -> type(id, code[i].toString()) }
        click(R.id.btnVerifyOtp)
    }

    private fun MainActivity.signIn(email: String) {
        type(R.id.edtEmail, email)
        click(R.id.btnSignin)
        // Submits the address and waits until the code screen is current.
        waitUntil("the code screen") { at(R.id.fragmentOtp) }
    }

    @Test
    fun emailSignInSendsANewUserToTheNameScreenAndAKnownOneToTheDashboard() {
        val email = email("new")
        val activity = loginScreen()
        activity.signIn(email)
        // The address is shown masked: its first letter followed by one dot for each other
        // character before the @. A local part of six characters gives indexOf('@') = 6, so the
        // first letter and five dots.
        assertEquals("We have sent a verification code to n" + ".".repeat(email.indexOf('@') - 1) + "@example.com",
            activity.findViewById<TextView>(R.id.tvForgotDes).text.toString())
        activity.enterCode(server.lastOtp(email))
        waitUntil("the name screen") { activity.at(R.id.fragmentName) }

        activity.type(R.id.edtFirstName, "Ada")
        activity.type(R.id.edtLastName, "Lovelace")
        // The picture is chosen by tapping the round image, then the gallery icon in the dialog it
        // opens.
        activity.click(R.id.imgRound)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCaGalleryIcon).performClick()
        val picture = File(app.cacheDir, "picked.jpg")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The picked file is returned as the result of the intent the activity just started for a
        // result, as the gallery would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        activity.click(R.id.textSave)
        waitUntil("the dashboard") { activity.startedDashboard() }
        assertTrue(session.isLogin)

        // With the session cleared, signing in again with the same address must go straight to the
        // dashboard.
        session.clearSession()
        val again = loginScreen()
        again.signIn(email)
        again.enterCode(server.lastOtp(email))
        waitUntil("the dashboard for the known user") { again.startedDashboard() }
        assertEquals("Ada", session.getAuthorizedUser()!!.data.firstName)
        // The picture chosen at signup is saved, since the stored user has a non-empty
        // profile_pic.
        assertTrue(session.getAuthorizedUser()!!.data.profile_pic.isNotEmpty())
    }

    @Test
    fun anEmptyOrMalformedEmailIsRefusedBeforeAnyRequest() {
        val activity = loginScreen()
        // Sign-in requests counted before, so the two refusals can be shown to send nothing.
        val before = requests("signin")
        activity.click(R.id.btnSignin)
        assertEquals("Enter your email", lastError())
        activity.type(R.id.edtEmail, "not-an-email")
        activity.click(R.id.btnSignin)
        assertEquals("Please enter a valid email", lastError())
        assertTrue(activity.at(R.id.fragmentLogin))
        assertEquals(before, requests("signin"))
    }

    @Test
    fun resendIssuesANewCodeAndClearsTheBoxes() {
        val email = email("again")
        val activity = loginScreen()
        activity.signIn(email)
        activity.type(R.id.otpDigit1, "9")
        activity.click(R.id.tvResend)
        // The first code is sent on sign-in and the resend sends the second.
        waitUntil("a second code") { codesSentTo(email) == 2 }
        waitUntil("the resend toast") {
            ShadowToast.getTextOfLatestToast() == "An OTP has been sent to your registered email address"
        }
        // The digit typed before the resend has been cleared.
        assertEquals("", activity.findViewById<EditText>(R.id.otpDigit1).text.toString())
        activity.enterCode(server.lastOtp(email))
        waitUntil("the name screen") { activity.at(R.id.fragmentName) }
    }

    @Test
    fun aWrongCodeShowsTheServerMessage() {
        val email = email("wrong")
        val activity = loginScreen()
        activity.signIn(email)
        // Picks a code sure to differ from the real one: 2222 if the real code is 1111, otherwise
        // 1111.
        activity.enterCode(if (server.lastOtp(email) == "1111") "2222" else "1111")
        waitUntil("the error") { lastError() == "Invalid OTP" }
        assertTrue(activity.at(R.id.fragmentOtp))
        assertFalse(session.isLogin)
    }

    @Test
    fun googleSignInGoesThroughTheCredentialManagerToSocialLogin() {
        // A device whose platform has no credential service (as below Android 14): androidx.credentials
        // then asks the provider that the manifest names.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val activity = loginScreen()
        activity.click(R.id.ivGoogle)
        waitUntil("the dashboard") { activity.startedDashboard() }
        assertTrue(session.isLogin)
        // The stored user holds a non-empty token from the social login.
        assertNotEquals("", session.getAuthorizedUser()!!.data.token)
    }

    @Test
    fun facebookSignInGoesThroughLoginManagerToSocialLogin() {
        val activity = loginScreen()
        activity.click(R.id.ivFacebook)
        waitUntil("the dashboard") { activity.startedDashboard() }
        assertTrue(session.isLogin)
        assertNotEquals("", session.getAuthorizedUser()!!.data.token)
    }

    @Test
    fun signupChecksItsFieldsInOrderThenVerifiesTheCode() {
        val email = email("grace")
        val activity = loginScreen()
        activity.nav().navigate(MainNavDirections.navigateToSignup())
        shadowOf(Looper.getMainLooper()).idle()
        val before = requests("signup")
        // Each step fills one more field and expects the next error; fields keep their text, so
        // each click checks the next rule in order.
        val steps = listOf(
            { } to "Enter your first name",
            { activity.type(R.id.edtFName, "Grace") } to "Enter your last name",
            { activity.type(R.id.edtLName, "Hopper") } to "Enter your email",
            { activity.type(R.id.edtEmail, "grace@") } to "Please enter a valid email",
            { activity.type(R.id.edtEmail, email) } to "Enter your password",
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
        // None of the refused attempts sent a signup request.
        assertEquals(before, requests("signup"))

        activity.findViewById<CheckBox>(R.id.chkTermsCondition).isChecked = true
        activity.click(R.id.btnSignup)
        waitUntil("the code screen") { activity.at(R.id.fragmentOtp) }
        activity.enterCode(server.lastOtp(email))
        waitUntil("the dashboard") { activity.startedDashboard() }
        assertEquals("Grace", session.getAuthorizedUser()!!.data.firstName)
    }

    @Test
    fun forgotPasswordGoesThroughTheCodeToANewPasswordAndBackToLogin() {
        val email = email("forgot")
        // A sign-in call is made with no token first so an account exists for this address.
        TestServer.call("POST", "signin", null, mapOf("email" to email))
        val activity = loginScreen()
        activity.nav().navigate(MainNavDirections.navigateToForgot())
        shadowOf(Looper.getMainLooper()).idle()
        activity.type(R.id.edtEmail, email)
        activity.click(R.id.btnSendCode)
        waitUntil("the code screen") { activity.at(R.id.fragmentOtp) }
        activity.enterCode(server.lastOtp(email))
        waitUntil("the new password screen") { activity.at(R.id.fragmentResetPassword) }
        // A verified reset code moves to the new password screen without logging in.
        assertFalse(session.isLogin)

        activity.type(R.id.edtPassword, "newpass1!")
        activity.type(R.id.edtConPassword, "other")
        // btnSendCode is the button id on each of these screens: it sends the code, submits the
        // new password and, on the success screen, returns to login.
        activity.click(R.id.btnSendCode)
        assertEquals("Password does not match", lastError())
        activity.type(R.id.edtConPassword, "newpass1!")
        activity.click(R.id.btnSendCode)
        waitUntil("the success screen") { activity.at(R.id.fragmentChangePasswordSuccess) }
        activity.click(R.id.btnSendCode)
        assertTrue(activity.at(R.id.fragmentLogin))
    }

    @Test
    fun errorsOnTheSignInScreensAreShownWhileOfflineOrTheServerIsDown() {
        System.setProperty("quickchat.server", "http://127.0.0.1:1")
        val activity = loginScreen()
        // Offline is set after the activity is built, so the Facebook tap is refused by the
        // connectivity check with no request.
        network(online = false)
        activity.click(R.id.ivFacebook)
        assertEquals("No internet connection", lastError())
        network(online = true)
        activity.nav().navigate(MainNavDirections.navigateToForgot())
        shadowOf(Looper.getMainLooper()).idle()
        activity.type(R.id.edtEmail, "nobody@example.com")
        activity.click(R.id.btnSendCode)
        // Back online, the request to the unreachable port fails, and the forgot screen stays
        // open.
        waitUntil("the error") { lastError() == "Unable to connect to the server" }
        assertTrue(activity.at(R.id.fragmentForgot))
    }

    @Test
    fun changePasswordWhileLoggedInReturnsToTheDashboard() {
        TestServer.logIn(TestServer.newUser("Change"))
        // DashboardActivity is started directly after logIn, without going through MainActivity.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.nav().navigate(DashboardNavMainDirections.navigateToChangePassword())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.at(R.id.fragmentChangePassword))
        activity.type(R.id.edtPassword, "changed1!")
        activity.type(R.id.edtConPassword, "changed1!")
        activity.click(R.id.btnSendCode)
        waitUntil("the dashboard") { activity.at(R.id.fragmentDashboard) }
    }
}
