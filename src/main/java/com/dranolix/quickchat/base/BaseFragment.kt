/*
 * Gives fragments a shared base that inflates a view binding once, runs the subclass's setup, and
 * offers helpers for a loader dialog, the keyboard, input checks, the status bar and back
 * navigation. Permission requests start in commonRuntimePermissions and go through a launcher
 * registered in onAttach. If any permission is denied, the result either asks again or opens a
 * settings prompt; if all are granted, permissionVM is told. A cancelled settings prompt sets
 * goToSetting, which onResume reads to check the permissions again. Both launchers must be
 * registered before launchIntent or a permission request is called.
 */
package com.dranolix.quickchat.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.MainActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.util.PermissionViewModel
import com.dranolix.quickchat.util.SessionManager
import com.dranolix.quickchat.util.goToSettingScreenPopUp
import com.dranolix.quickchat.util.isInternetConnected
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * The constructor argument is the binding's three-argument inflate function, called with
 * attachToRoot set to false.
 */
abstract class BaseFragment<VB : ViewBinding>(private val bindingReference: (
    inflator: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
) -> VB) : Fragment() {

    private lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>
    private lateinit var mStartActivityResult: ActivityResultLauncher<Intent>
    private lateinit var permissionList: Array<String>
    /**
     * Set to true when the settings popup reports isCancel; onResume checks it.
     */
    private var goToSetting: Boolean = false
    @Inject
    lateinit var sessionManager: SessionManager

    val permissionVM: PermissionViewModel by viewModels()
    /**
     * Replaced on each commonRuntimePermissions call; when false, denials never lead to the
     * settings prompt.
     */
    private var showSettingView: Boolean = true

    lateinit var binding: VB

    /**
     * Lazy, so requireActivity is first called at the first keyboard call, when the fragment is
     * attached.
     */
    private val inputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Built on the first showLoader or hideLoader call. It cannot be cancelled, so back presses
     * and outside touches leave it open until hideLoader runs.
     */
    private val loaderDialog by lazy {
        Dialog(requireContext()).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.custom_loader)
            val progress = findViewById<ImageView>(R.id.animationView)
            Glide.with(requireContext()).load(R.drawable.loader).into(progress)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Enabled from the start. onViewCreated registers it against the view lifecycle, and
     * onDestroyView removes it. It routes back presses to the overridable onBackPressed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * If every permission is already granted, the grant is reported at once and no system dialog
     * is shown.
     */
    fun commonRuntimePermissions(permissionList: Array<String>, showSettingView: Boolean) {
        this.permissionList = permissionList
        this.showSettingView = showSettingView
        if (checkPermission()) {
            allowThePermission()
        } else {
            askForPermission()
        }
    }

    private fun askForPermission() {
        requestMultiplePermissions.launch(permissionList)
    }

    fun launchIntent(intent: Intent) {
        mStartActivityResult.launch(intent)
    }

    /**
     * Switches on whether the field uses the shared password transformation instance, swaps the
     * icon to match, and moves the cursor to the end after each swap.
     */
    fun showHidePass(
        password: AppCompatEditText, visible: AppCompatImageView
    ) {
        if (password.transformationMethod == PasswordTransformationMethod.getInstance()) {
            visible.setImageResource(R.drawable.visible_pass)
            //Show Password
            password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            password.setSelection(password.length())
        } else {
            visible.setImageResource(R.drawable.invisible_pass)
            password.transformationMethod = PasswordTransformationMethod.getInstance()
            password.setSelection(password.length())
        }
    }

    /**
     * Both steps post to the same root view queue, so the queued dismiss runs before the show
     * check; a loader that is already open is closed and then shown again.
     */
    fun showLoader() {
        hideLoader()
        binding.root.post {
            if (!loaderDialog.isShowing) {
                loaderDialog.show()
            }
        }
    }

    fun hideLoader() {
        binding.root.post {
            if (loaderDialog.isShowing) {
                loaderDialog.dismiss()
            }
        }
    }

    /**
     * The binding outlives view recreation, so returning from the back stack reuses the same root
     * and setup does not run a second time.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) {
            binding = bindingReference.invoke(layoutInflater, container, false)
            setup()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The token is stored only when the task succeeds. When offline, the method only logs. It runs
     * on every onResume.
     */
    fun generateFCMToken() {
        if (isInternetConnected()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
                if (task.isSuccessful) {
                    sessionManager.deviceToken = task.result.toString()
                    Log.e("TAG", "Device token:----> received")
                }
            }
        } else {
            Log.e("TAG", "isInternetConnected" + isInternetConnected())
        }
    }

    abstract fun setup()

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both launchers are registered in onAttach because registration has to happen before the
        // fragment is created. Only RESULT_OK results reach permissionVM.
        mStartActivityResult =
            this.registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    permissionVM.onActivityResult(result)
                }
            }

        requestMultiplePermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                // Check if any permission is denied
                for ((key, value) in permissions) {
                    // The loop stops at the first denied entry. If a rationale should be shown,
                    // the whole list is requested again; otherwise the settings prompt opens when
                    // showSettingView allows it. The return skips the grant, so {CAMERA=true,
                    // RECORD_AUDIO=false} never reaches allowThePermission.
                    if (!value) {
                        // Ask again, or show settings screen
                        if (shouldShowRequestPermissionRationale(key)) {
                            askForPermission()
                        } else if (showSettingView) {
                            goToSetting()
                        }
                        return@registerForActivityResult
                    }
                }
                // An empty result map, for example from a cancelled request, grants nothing.
                if (permissions.isNotEmpty()) allowThePermission()
            }
    }

    /**
     * If the popup is cancelled, the flag is set so onResume checks again later. Any other answer
     * clears the flag and opens the popup again.
     */
    private fun goToSetting() {
        requireActivity().goToSettingScreenPopUp { _, isCancel ->
            if (isCancel) {
                goToSetting = true
            } else {
                goToSetting = false
                goToSetting()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a cancelled settings prompt. If permissions are still missing, the
        // prompt opens again; if they are now granted, the grant is reported.
        if (showSettingView) if (goToSetting) {
            if (!checkPermission()) goToSetting() else allowThePermission()
        }

        generateFCMToken()

    }

    /**
     * Clearing the flag stops onResume from checking again after a grant.
     */
    private fun allowThePermission() {
        goToSetting = false
        permissionVM.allowPermission(true)
    }

    // An empty permission list counts as not granted
    private fun checkPermission(): Boolean {
        return permissionList.isNotEmpty() && permissionList.all { p ->
            ContextCompat.checkSelfPermission(
                requireActivity(), p
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The cast throws ClassCastException when the host activity is not a DashboardActivity.
     */
    fun mainActivity() = requireActivity() as DashboardActivity

    fun isValidEmail(email: String): Boolean {
        val EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches()
    }

    /**
     * Accepts only digits, so "+123" and an empty or null string return false.
     */
    fun isPhoneNumber(text: String?): Boolean = !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)

    fun isPhone(email: String): Boolean {
        // Accepts an optional leading plus, then 7 to 25 characters drawn from digits, dots,
        // spaces, parentheses and hyphens. For example, "+12 345 678" has ten characters after the
        // plus and matches.
        val pattern: Pattern = Pattern.compile("^\\+?[0-9. ()-]{7,25}\$")
        val m = pattern.matcher(email)
        return m.matches()
    }

    fun isValidPassword(password: String): Boolean {
        // The lookaheads require at least one letter, one digit and one of @#$%!, and matches()
        // requires the whole string to be 8 to 40 characters. "abc12345" fails for lacking a
        // symbol; "abc1234!" passes.
        val pattern = Pattern.compile("((?=.*[a-zA-Z])(?=.*\\d)(?=.*[@#\$%!]).{8,40})")
        val m = pattern.matcher(password)
        return m.matches()
    }

    fun setBlackStatusBar(isLightStatusBar: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        requireActivity().window?.apply {
            // The mask limits the change to the light-status-bar flag. Passing 0 clears it, which
            // gives light icons. insetsController exists only on API 30 and above, so the change
            // is skipped on older versions.
            this.insetsController?.setSystemBarsAppearance(
                if (isLightStatusBar) {
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                } else {
                    0
                },
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }
    }

    fun isInternetConnected(): Boolean {
        return requireContext().isInternetConnected()
    }

    /**
     * By default, moves up one destination in the nav graph; subclasses override this to handle
     * back presses themselves.
     */
    open fun onBackPressed() {
        findNavController().navigateUp()
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        // The show request runs 200 ms after focus is requested, not right away.
        view.postDelayed({
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    fun hideKeyboard(view: View) {
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was opened with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
