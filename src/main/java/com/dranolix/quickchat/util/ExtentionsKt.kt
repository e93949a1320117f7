/*
 * Top-level helpers shared by the app's screens: trimmed reads of text views, a connectivity
 * check, copying and locating media, date and time formatting, toasts chosen from a RequestError,
 * a Static Maps download, and a set of dialogs and popups built from inflated layouts or view
 * bindings. Most functions stand alone and keep no state. The links are these: checkDate and
 * setChatDate go through getTimeFromString, which reads text as UTC and prints device time;
 * apiError and apiErrorAuth show their messages through showError; and the two showDialogMessages
 * variants share one layout and one width rule. Several functions cast their receiver to a
 * specific activity type, and the dialog and popup functions touch views, so they belong on the
 * main thread.
 */
package com.dranolix.quickchat.util

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.dranolix.quickchat.DashboardActivity
import com.dranolix.quickchat.MainActivity
import com.dranolix.quickchat.R
import com.dranolix.quickchat.databinding.CustomDialogBinding
import com.dranolix.quickchat.databinding.DialogInviteFriendBinding
import com.dranolix.quickchat.databinding.DialogRateAppBinding
import com.dranolix.quickchat.databinding.DialogZoomImageBinding
import com.dranolix.quickchat.databinding.PopupSelectorBinding
import com.dranolix.quickchat.network.RequestError

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.apache.commons.text.StringEscapeUtils


/**
 * Text is trimmed, so a field holding only spaces reads as "" and counts as empty; the TextView
 * versions below behave the same way.
 */
fun EditText.value(): String = this.text.toString().trim()
fun EditText.isEmpty() = this.text.toString().trim().isEmpty()
fun EditText.isNotEmpty() = this.text.toString().trim().isNotEmpty()

fun TextView.value(): String = this.text.toString().trim()
fun TextView.isEmpty() = this.text.toString().trim().isEmpty()
fun TextView.isNotEmpty() = this.text.toString().trim().isNotEmpty()

/**
 * Returns true only when there is an active network and its capabilities include
 * NET_CAPABILITY_INTERNET; no active network or null capabilities give false. The capability is
 * what the network reports; no request is made to a host.
 */
fun Context.isInternetConnected(): Boolean {

    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    if (network != null) {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        networkCapabilities?.let {
            if (it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
    }
    return false
}


/**
 * Copies the content behind imageUri into the app's own external Pictures folder under the given
 * name, replacing any file of that name. When openInputStream returns null, nothing is written,
 * yet the File is still returned, so callers cannot assume it exists.
 */
fun Context.saveImageToFile(imageUri: Uri, name: String): File {
    val inputStream = contentResolver.openInputStream(imageUri)
    val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
    // use closes both streams even if copyTo throws; the exception still reaches the caller.
    inputStream?.use { input ->
        FileOutputStream(file).use { output ->
            input.copyTo(output)
        }
    }
    return file
}

/**
 * Shows a permission prompt whose buttons report through the callback: Yes sends ("", true) and
 * then opens this app's details page in system settings, while Cancel sends ("", false). The first
 * argument is always the empty string. Closing the dialog without a button, for example with back,
 * calls neither branch.
 */
fun Context.goToSettingScreenPopUp(
    sendAnyTwoParameterInterface: (value1: String, value2: Boolean) -> Unit,
) {
    val builder = AlertDialog.Builder(this)
    builder.setMessage("You need to give some mandatory permissions to continue. Do you want to go to app settings?")
        .setPositiveButton("Yes"
        ) { _, _ ->
            sendAnyTwoParameterInterface.invoke("", true)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI names this app, so the settings screen opens on its own details
            // page.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }.setNegativeButton("Cancel"
        ) { _, _ ->
            sendAnyTwoParameterInterface.invoke("", false)
        }
    val alertDialog = builder.create()
    // Buttons are coloured in the show listener because getButton only returns them once the
    // dialog is showing.
    alertDialog.setOnShowListener {
        // Customize both buttons
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.black))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.black))
    }
    alertDialog.show()
}

fun decodeUnicode(input: String): String {
    return unescapeChatText(input.replace("\\\\", "\\"))
}

/**
 * Decodes a text's escapes; a text with an escape that can't be read, such as a typed path, stays
 * as it is.
 */
fun unescapeChatText(text: String): String =
    try { StringEscapeUtils.unescapeJava(text) } catch (e: IllegalArgumentException) { text }

/**
 * Builds a drop-down with one row per option, in list order, shown 20 px right of and below the
 * anchor's bottom-left corner. A row click hands its own option string to call and then dismisses
 * the popup. The window is focusable, so back also closes it without a callback. An empty list
 * shows an empty popup.
 */
fun View.showCustomPopupMenu(options: ArrayList<String>,call:(value:String) -> Unit) {
    // parent is passed only so the root's layout params are resolved; attachToRoot is false, so
    // the view is not added to it.
    val popupView = LayoutInflater.from(context).inflate(R.layout.custom_popup_menu, parent as? ViewGroup, false)
    val menuContainer = popupView.findViewById<LinearLayout>(R.id.menu_container)
    // Clears any rows the layout itself declares, so the container holds only the options added
    // below.
    menuContainer.removeAllViews()

    val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    // Add menu items to the container
    options.forEach { option ->
        val menuItem = LayoutInflater.from(context).inflate(R.layout.custom_menu_item, menuContainer, false)
        val menuItemText = menuItem.findViewById<TextView>(R.id.menu_item_text)
        menuItemText.text = option
        menuItem.setOnClickListener {
            // Handle item click
            call.invoke(option)
            popupWindow.dismiss()
        }
        menuContainer.addView(menuItem)
    }

    // Show the popup window anchored to the button
    popupWindow.showAsDropDown(this, 20, 20)
}

/**
 * Shows message in the custom_toast layout for LENGTH_LONG and returns the Toast so a caller can
 * cancel it early. The content view is passed only for layout params; the view belongs to the
 * toast, not to the activity.
 */
fun FragmentActivity.showError(message: String) : Toast{
    val toast = Toast(this)
    val inflater = LayoutInflater.from(this)
    val layout: View = inflater.inflate(R.layout.custom_toast, findViewById(android.R.id.content), false)
    val toastTextView: TextView = layout.findViewById(R.id.toastTextView)
    toastTextView.text = message
    toast.view = layout
    toast.duration = Toast.LENGTH_LONG
    toast.show()
    return toast
}


fun areNotificationsEnabled(context: Context?): Boolean {
    // The non-null assertion turns a null context into a NullPointerException rather than a false
    // result.
    return NotificationManagerCompat.from(context!!).areNotificationsEnabled()
}

/**
 * Opens this app's notification settings. The package goes under two plain keys and under
 * Settings.EXTRA_APP_PACKAGE, and the uid goes under its own key, so the package is present under
 * whichever key the settings screen reads.
 */
fun openNotificationSettings(context: Context) {
    val intent = Intent()
    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    intent.putExtra("app_package", context.packageName)
    intent.putExtra("app_uid", context.applicationInfo.uid)
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    context.startActivity(intent, null)
}

/**
 * This context must be an activity, or the cast throws ClassCastException. Unauthorized access
 * also logs the user out after showing the error when the host is the DashboardActivity.
 */
fun Context.apiError(requestError: RequestError) {
    // message starts as the generic text and is replaced only for HostUnreachable and
    // ConnectionTimeout; any RequestError not matched below shows the generic text. Only
    // UnauthorizedAccess has a second step, the logout, and that runs only when this context is a
    // DashboardActivity.
    var message = getString(R.string.something_went_wrong)
    when (requestError) {
        is RequestError.UnauthorizedAccess -> {
            (this as FragmentActivity).showError(getString(R.string.unauthorized))
            (this as? DashboardActivity)?.logout()
        }
        is RequestError.NoInternetConnection -> {
            (this as FragmentActivity).showError(getString(R.string.no_internet_connection))
        }
        is RequestError.HostUnreachable -> {
            message = getString(R.string.server_connect_error)
            (this as FragmentActivity).showError(message)
        }
        is RequestError.ConnectionTimeout -> {
            message = getString(R.string.server_connection_timeout_error)
            (this as FragmentActivity).showError(message)
        }
        else -> (this as FragmentActivity).showError(message)
    }
}

/**
 * Maps errors to the same messages as apiError, but the receiver must be a MainActivity, since any
 * other context throws ClassCastException at the cast. UnauthorizedAccess only shows its message
 * here; no logout follows.
 */
fun Context.apiErrorAuth(requestError: RequestError) {
    var message = getString(R.string.something_went_wrong)
    when (requestError) {
        is RequestError.UnauthorizedAccess -> {
            (this as MainActivity).showError(getString(R.string.unauthorized))
        }
        is RequestError.NoInternetConnection -> {
            (this as MainActivity).showError(getString(R.string.no_internet_connection))
        }
        is RequestError.HostUnreachable -> {
            message = getString(R.string.server_connect_error)
            (this as MainActivity).showError(message)
        }
        is RequestError.ConnectionTimeout -> {
            message = getString(R.string.server_connection_timeout_error)
            (this as MainActivity).showError(message)
        }
        else -> (this as MainActivity).showError(message)
    }
}

/**
 * Loads an in-memory bitmap into imgView, scaled with fitCenter. A null imgView throws at the !!
 * below before anything is loaded.
 */
fun Context.setUserBitmapWithLoader(imgView: ImageView?, bitmap: Bitmap?) {
    val requestOptions = RequestOptions()
        .fitCenter()
    Glide.with(this)
        .load(bitmap)
        .apply(requestOptions)
        .listener(object : RequestListener<Drawable> {
            // Both callbacks return false, which tells Glide the event was not consumed, so it
            // goes on to put the drawable into the view or to handle the failure itself.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                return false
            }
        })
        .into(imgView!!)
}

/**
 * Keeps the first character of the part before @ and turns the rest into dots, one per character,
 * leaving the domain whole: "abcd@host" becomes "a...@host". Text that does not split into exactly
 * two parts, with no @ or with two of them, is returned unchanged.
 */
fun maskEmail(email: String): String {
    val parts = email.split("@")
    if (parts.size != 2) return email
    val localPart = parts[0]
    val domain = parts[1]
    return "${localPart.firstOrNull()}${".".repeat(localPart.length - 1)}@$domain"
}

fun cleanFileName(filename: String): String {
    // The regex finds the first dot followed by word characters and replaces it and everything
    // after it with just that dot-extension. So "photo.jpg?size=2" gives "photo.jpg", and
    // "a.tar.gz" gives "a.tar". A name with no such dot is returned as it is.
    return filename.replace(Regex("(\\.\\w+).*"), "$1")
}


/**
 * Grants read and write access on uri to every app that answers ACTION_IMAGE_CAPTURE, so whichever
 * camera app handles the capture can write its photo there. An empty query result grants nothing.
 */
fun Context.grantUriPermissions(uri: Uri) {
    val packageManager: PackageManager = packageManager
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    val resolvedActivities = packageManager.queryIntentActivities(intent, 0)
    for (resolvedActivity in resolvedActivities) {
        grantUriPermission(resolvedActivity.activityInfo.packageName,
            uri, (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
    }
}

/**
 * Labels an ISO date-time that carries an offset or zone. Its own calendar date, taken in that
 * offset, is compared with today's date in UTC. A match gives the clock time via
 * getTimeFromString, the day before gives "Yesterday", and anything else gives the date as "MMM
 * dd, yyyy" in the device locale. Text without zone information makes ZonedDateTime.parse throw
 * DateTimeParseException.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun checkDate(dateString: String?): String {
    val formatter = DateTimeFormatter.ISO_DATE_TIME
    val dateTime = ZonedDateTime.parse(dateString, formatter)
    val today = ZonedDateTime.now(ZoneOffset.UTC).toLocalDate()
    val yesterday = today.minusDays(1)
    return when {
        dateTime.toLocalDate() == today -> {
            // The pattern covers only the date and time. The text is read as UTC and shown in
            // device time, so "…T14:05:00Z" on a UTC+2 device shows "04:05 PM".
            getTimeFromString(dateString!!,"yyyy-MM-dd'T'HH:mm:ss")
        }
        dateTime.toLocalDate() == yesterday -> {
            "Yesterday"
        }
        else -> {
            dateTime.format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()))
        }
    }
}

/**
 * Reparses date with fromDateFormat and prints it with toDateFormat, both in English and in the
 * device time zone, so no zone shift happens: "14:05" going from "HH:mm" to "hh:mm a" gives "02:05
 * PM". Text that does not match throws ParseException.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun changeDateFormat(date: String, fromDateFormat: String, toDateFormat: String): String {

    val inputFormat = SimpleDateFormat(fromDateFormat, Locale.ENGLISH)
    val convertDate = inputFormat.parse(date)
    val outputFormat = SimpleDateFormat(toDateFormat ,Locale.ENGLISH)
    val goal = outputFormat.format(convertDate!!)
  return  goal
}

 /**
  * Offers two fixed choices anchored to this view and passes the tapped item's title; returning
  * true marks the click as handled.
  */
 fun View.showGenderPopupMenu(onGenderSelected: (String) -> Unit) {
    val popupMenu = PopupMenu(context, this)
    popupMenu.menu.apply {
        add("Male")
        add("Female")
    }
    popupMenu.setOnMenuItemClickListener { menuItem ->
        onGenderSelected(menuItem.title.toString())
        true
    }
     popupMenu.show()
}

/**
 * Shows options as a plain list; the index the dialog reports maps straight back into options, and
 * tapping an item also closes the dialog.
 */
fun Context.showCustomDialog(options: List<String>, onOptionSelected: (String) -> Unit) {
    val alertDialogBuilder = AlertDialog.Builder(this)
    alertDialogBuilder.setItems(options.toTypedArray()) { _, which ->
        onOptionSelected(options[which])
    }
    alertDialogBuilder.show()
}

/**
 * Opens a date picker on today. On a pick, the shared calendar keeps the current time of day and
 * takes the chosen year, month and day. The callback then gets that moment formatted with
 * convertedDateFormat in US locale, along with the Date itself.
 */
fun Context.showDatePicker(convertedDateFormat:String,sendCurrentDateAndTime:(currentDate:String,date:Date) -> Unit){
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val datePickerDialog = DatePickerDialog(this, { _, selectedYear, selectedMonth, selectedDay ->
        calendar.set(Calendar.YEAR, selectedYear)
        // The month is zero-based in both the picker and Calendar.MONTH, so it passes through
        // unchanged.
        calendar.set(Calendar.MONTH, selectedMonth)
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay)
        val dateFormat = SimpleDateFormat(convertedDateFormat, Locale.US)
        val currentDate = dateFormat.format(calendar.time)
        var dobTimeStamp = calendar.time
        sendCurrentDateAndTime.invoke(currentDate,dobTimeStamp)
    }, year, month, day)
    // maxDate is the current moment, so today is the latest day that can be chosen.
    datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
    datePickerDialog.show()
    // The buttons exist only after show(), so they are coloured here.
    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))  // Change positive button color
    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary)) // Change negative button color
}

/**
 * Returns the first pattern in the list that strictly parses the text, or null when none does.
 * parse(String) may stop before the end of the text, so order matters. "2:05 PM" fails every date
 * pattern and matches "h:mm a", while text holding both a date and a time matches "yyyy-MM-dd"
 * before the longer patterns are reached. Day, month and AM/PM names follow the device locale.
 */
fun identifyDateFormat(dateString: String): String? {
    val possibleDateFormats = listOf(
        "yyyy-MM-dd",
        "dd-MM-yyyy",
        "MM/dd/yyyy",
        "dd/MM/yyyy",
        "yyyy/MM/dd",
        "EEE, MMM d, ''yy",
        "h:mm a",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd HH:mm:ss"
    )

    for (format in possibleDateFormats) {
        try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            // Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead of
            // rolling them into the next year.
            sdf.isLenient = false  // Strict parsing
            val date = sdf.parse(dateString)
            if (date != null) {
                return format
            }
        } catch (e: Exception) {
            // Try the next format
        }
    }

    return null // No matching format found
}

/**
 * Looks up the file path MediaStore keeps in its DATA column for uri. The result is "" when
 * nothing is found and can be null when the row holds null in that column, so callers have to
 * handle both.
 */
fun Context.getRealPathFromURI(uri: Uri): String? {
    val column = arrayOf(MediaStore.Images.Media.DATA)
    var filePath: String? = ""

    if (contentResolver != null) {
        val cursor: Cursor? = contentResolver.query(uri, column, null, null, null)
        if (cursor != null) {
            // An empty cursor or a missing DATA column leaves filePath as "".
            cursor.use {
                val index = cursor.getColumnIndex(column[0])
                if (cursor.moveToFirst() && index >= 0) {
                    filePath = cursor.getString(index)
                }
            }
        }
    }
    return filePath
}


/**
 * Fetches a Static Maps image centred on latLng, with a red marker at the same spot, sized width x
 * height pixels at zoomLevel, on a new background thread. Any exception, including an error
 * response whose inputStream throws, leaves bitmap null; a body that BitmapFactory cannot decode
 * also gives null. The callback runs exactly once, on the main thread.
 */
fun getStaticMapBitmapAsync(latLng: LatLng, zoomLevel: Int, width: Int, height: Int, apiKey: String, callback: (Bitmap?) -> Unit) {
    Thread {
        // %7C is the percent-encoded "|" that separates the marker style from its position.
        val url = "https://maps.googleapis.com/maps/api/staticmap?" +
                "center=${latLng.latitude},${latLng.longitude}&" +
                "zoom=$zoomLevel&" +
                "size=${width}x${height}&" +
                "markers=color:red%7C${latLng.latitude},${latLng.longitude}&" +
                "key=$apiKey"

        var bitmap: Bitmap? = null
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                connection.inputStream.use { inputStream ->
                    bitmap = BitmapFactory.decodeStream(inputStream)
                }
            } finally {
                // disconnect runs in finally, so the connection is released even when reading or
                // decoding throws.
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Posting to the main looper lets the callback touch views; it runs whether or not the
        // download succeeded.
        Handler(Looper.getMainLooper()).post {
            callback(bitmap)
        }
    }.start()
}


/**
 * Shows the message time as device-local "hh:mm a", reading the text as UTC. A null date shows "No
 * Date", while text that does not start with the pattern throws ParseException from
 * getTimeFromString.
 */
fun AppCompatTextView.setChatDate(date: String?) {
    val checkDate = if (date != null) {
        getTimeFromString(date,"yyyy-MM-dd'T'HH:mm:ss")
    } else {
        "No Date"
    }
    text = checkDate
}

/**
 * Opens the coordinates in the Google Maps app, and the geo: query places a pin at the same point
 * the map centres on. setPackage limits the intent to that app, so when it cannot be resolved a
 * toast is shown instead of a chooser.
 */
fun redirectToGoogleMaps(latitude: Double, longitude: Double, context: Context) {
    val geoUri = "geo:$latitude,$longitude?q=$latitude,$longitude"
    val locationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
    locationIntent.setPackage("com.google.android.apps.maps")
    // Check if Google Maps app is installed
    if (locationIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(locationIntent)
    } else {
        Toast.makeText(context,"Google Maps app is not installed.",Toast.LENGTH_SHORT).show()
    }
}

/**
 * Parses date with getDateFormat as UTC, then reuses the same formatter with the device zone and
 * an "hh:mm a" pattern, so the result is the local clock time: "…T14:05:00" with the ISO pattern
 * on a UTC-5 device gives "09:05 AM". parse ignores trailing text after the pattern, such as
 * milliseconds or a Z. Text that does not match throws ParseException.
 */
fun getTimeFromString(date: String,getDateFormat:String) : String{
    var dateFormat = SimpleDateFormat(getDateFormat, Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val date = dateFormat.parse(date)
    // The zone is switched only after parse, so the same instant is printed in device time rather
    // than in UTC.
    dateFormat.timeZone = TimeZone.getDefault()
    dateFormat.applyPattern("hh:mm a")  // Change the pattern as needed
    return dateFormat.format(date ?: Date())
}

/**
 * Unlike getTimeFromString, formats the instant in UTC rather than the device zone, so
 * "…T14:05:00Z" shows "02:05 PM" on every device. Text that is not an ISO instant throws
 * DateTimeParseException.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun AppCompatTextView.getNormalDate(date: String) {
    val instant = Instant.parse(date)
    val formatter = DateTimeFormatter.ofPattern("hh:mm a").withZone(ZoneId.of("UTC"))
    val formattedDate = formatter.format(instant)
    text = formattedDate
}


// Helper function to get a label for each date
 fun getDateLabel(date: Date): String {
    // Labels date as "Today", "Yesterday" or "MMM dd, yyyy", all in the device zone and locale;
    // future dates get the formatted form. Yesterday comes from stepping the calendar back one
    // day, so Calendar handles month and year boundaries.
    val calendar = Calendar.getInstance()
    val today = calendar.time
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    val yesterday = calendar.time

    return when {
        isSameDay(today, date) -> "Today"
        isSameDay(yesterday, date) -> "Yesterday"
        else -> SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date)
    }
}

// Helper function to check if two dates are the same day
 fun isSameDay(date1: Date, date2: Date): Boolean {
    // Two moments are the same day when year and day-of-year match in the device zone, so 23:59
    // and 00:01 the next morning are different days despite the two-minute gap.
    val calendar1 = Calendar.getInstance()
    calendar1.time = date1
    val calendar2 = Calendar.getInstance()
    calendar2.time = date2
    return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
}


/**
 * Reads UTC text with milliseconds and a trailing Z, such as "…T14:05:07.250Z". The Z is matched
 * as a literal character, not read as an offset, which is why the zone is set to UTC. Text without
 * the milliseconds throws ParseException here, whereas parseIsoDatess returns null for it.
 */
fun parseIsoDate(isoDateString: String): Date? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.parse(isoDateString)
}

/**
 * Parses the same form as parseIsoDate, then prints the moment in device time to the second and
 * parses that back in the same zone. The round trip yields the same instant with its milliseconds
 * dropped: "…T14:05:07.250Z" comes back as 14:05:07.000 UTC. Any exception is printed and gives
 * null.
 */
fun parseIsoDatess(isoDateString: String): Date? {
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = dateFormat.parse(isoDateString)

        date?.let {
            val localDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            localDateFormat.timeZone = TimeZone.getDefault()
            val localDateString = localDateFormat.format(date)
            return localDateFormat.parse(localDateString)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

 /**
  * Title-cases the first character only when it is lowercase and leaves the rest untouched, so
  * "hello world" becomes "Hello world". titlecase() returns a String that can be longer than one
  * character, so a leading "ß" becomes "Ss". Empty text comes back as it is.
  */
 fun String.capitalizeFirstChar(): String {
    return if (this.isNotEmpty()) {
        val firstCharacter = this[0]
        val firstCharacterUpperCase = if (firstCharacter.isLowerCase()) firstCharacter.titlecase()
        else firstCharacter.toString()
        firstCharacterUpperCase + this.substring(1)
    } else this
}

/**
 * Shows a local image file full screen with the toolbar title set to name; the placeholder appears
 * while loading and again if loading fails. The toolbar back button dismisses it, and since the
 * dialog stays cancelable, the system back key closes it too.
 */
fun Context.showZoomImageDialog(imageUrl: File, name: String){
    val binding = DialogZoomImageBinding.inflate(LayoutInflater.from(this))
    val dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    dialog.setContentView(binding.root)
    Glide.with(this)
        .load(imageUrl)
        .fitCenter()
        .placeholder(R.drawable.image_placeholder)
        .error(R.drawable.image_placeholder)
        .into(binding.zoomImageView)

   // set the name in tool bar
    binding.toolBar.textTitle.text = name
    binding.toolBar.imgBack.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}


/**
 * Does the same as the File overload, but for a Uri and with a window animation. A null imageUrl
 * ends on the placeholder image, since that drawable is set as both placeholder and error.
 */
fun Context.showZoomImageDialog(imageUrl: Uri?, name: String) {
    val binding = DialogZoomImageBinding.inflate(LayoutInflater.from(this))
    val dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)

    dialog.setContentView(binding.root)
    // The animation style is set on the window's attributes before show(), so it covers the
    // opening transition.
    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationImage

    Glide.with(this)
        .load(imageUrl)
        .fitCenter()
        .placeholder(R.drawable.image_placeholder)
        .error(R.drawable.image_placeholder)
        .into(binding.zoomImageView)

    // Set the name in the toolbar
    binding.toolBar.textTitle.text = name

    // Set up the back button
    binding.toolBar.imgBack.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}



/**
 * Shows a bottom-aligned attachment picker with five rows. Each row dismisses the dialog first and
 * then passes its fixed label, "Gallery", "Camera", "Document", "Audio" or "Location", to onClick.
 * Closing by an outside tap or back passes nothing.
 */
fun View.showGoalDialog(onClick: (String) -> Unit) {

    val alertDialog = AlertDialog.Builder(context, R.style.TransparentProgressDialog).create()
    val inflater = LayoutInflater.from(context)
    // Inflated with no parent, so the root's own layout params are dropped and the dialog window
    // decides the size.
    val dialogView = inflater.inflate(R.layout.popup_selector, null)
    val binding = PopupSelectorBinding.bind(dialogView)
    alertDialog.setView(dialogView)
    alertDialog.setCancelable(true)
    alertDialog.setCanceledOnTouchOutside(true)

    binding.llGallery.setOnClickListener {
        alertDialog.dismiss()
        onClick("Gallery")
    }

    binding.llCamera.setOnClickListener {
        alertDialog.dismiss()
        onClick("Camera")
    }

    binding.llDocument.setOnClickListener {
        alertDialog.dismiss()
        onClick("Document")
    }
    binding.llAudio.setOnClickListener {
        alertDialog.dismiss()
        onClick("Audio")
    }
    binding.llLocation.setOnClickListener {
        alertDialog.dismiss()
        onClick("Location")
    }
    alertDialog.show()
    val window = alertDialog.window
    var wlp: LayoutParams? = null
    // The window is placed at the bottom and given its animation after show(). The attributes read
    // here already carry the BOTTOM gravity, so writing them back below keeps it.
    window?.setGravity(Gravity.BOTTOM)
    if (window != null) {
        wlp = window.attributes
    }
    if (window != null) {
        window.setWindowAnimations(R.style.DialogAnimation)
    }

    if (window != null) {
        window.attributes = wlp
    }
}


/**
 * Shows a general message dialog on the custom_dialog layout. An empty title or message hides that
 * view, and the negative button and divider appear only with showBothButton. Both buttons call the
 * same listener with the tapped view, so a listener that must tell them apart has to check the
 * view; either tap then dismisses. The button texts default to the platform ok and cancel strings.
 */
fun Context.showDialogMessages(
    message: String = "",
    title: String = "",
    positiveText: String = getString(android.R.string.ok),
    negativeText: String = getString(android.R.string.cancel),
    listener: View.OnClickListener? = null,
    showBothButton: Boolean = false,
    setCanceledOnTouchOutside: Boolean = true,
    setCancelable: Boolean = true,
    isShowRedColor: Boolean = true,
    isShowOnLeftRedColor: Boolean = false
) {
    val dialog = AlertDialog.Builder(this, R.style.TransparentProgressDialog).create()
    val inflater = LayoutInflater.from(this)
    // When the receiver is an Activity, its content view is passed only so the root's layout
    // params are resolved; any other context passes null.
    val dialogView = inflater.inflate(R.layout.custom_dialog, (this as? Activity)?.findViewById(android.R.id.content), false)
    val binding = CustomDialogBinding.bind(dialogView)
    dialog.setView(binding.root)
    dialog.setCancelable(setCancelable)
    dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside)

    // Every branch makes the positive text white. Only the second branch, reached when
    // isShowRedColor is false and isShowOnLeftRedColor is true, also makes the negative text
    // white.
    if (isShowRedColor){
        binding.txtPositive.setTextColor(ContextCompat.getColor(this,R.color.white))
    } else if (isShowOnLeftRedColor) {
        binding.txtPositive.setTextColor(ContextCompat.getColor(this,R.color.white))
        binding.txtNegative.setTextColor(ContextCompat.getColor(this,R.color.white))
    } else{
        binding.txtPositive.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    binding.txtPositive.text = positiveText
    binding.txtNegative.text = negativeText
    binding.txtTitle.setText(title)
    binding.txtMessage.setText(message)
    if (TextUtils.isEmpty(title)) {
        binding.txtTitle.visibility = View.GONE
    } else {
        binding.txtTitle.visibility = View.VISIBLE
    }
    if (TextUtils.isEmpty(message)) {
        binding.txtMessage.visibility = View.GONE
    } else {
        binding.txtMessage.visibility = View.VISIBLE
    }
    if (showBothButton) {
        binding.divider.visibility = View.VISIBLE
        binding.txtNegative.visibility = View.VISIBLE
    } else {
        binding.divider.visibility = View.GONE
        binding.txtNegative.visibility = View.GONE
    }
    binding.txtPositive.setOnClickListener { view ->
        listener?.onClick(view)
        dialog.dismiss()
    }

    binding.txtNegative.setOnClickListener { view ->
        listener?.onClick(view)
        dialog.dismiss()
    }

    dialog.show()
    val window = dialog.window
    val wlp: LayoutParams? = if (window != null) {
        window.attributes
    } else null
    // The width is the screen width less 30 dp on each side: on a 1080 px screen at density 3.0,
    // the margin is 90 px and the dialog is 900 px wide. It is set after show(), through both the
    // attributes and setLayout; a null window leaves the size to the theme.
    val marginDp = 30 // horizontal margin in dp
    val screenWidthPx = resources.displayMetrics.widthPixels
    val marginPx = (marginDp * resources.displayMetrics.density).toInt()
    if (wlp != null) {
        wlp.width = screenWidthPx - marginPx * 2
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    window?.attributes = wlp
    window?.setLayout(
        wlp?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        wlp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

/**
 * Shows a blocking version of showDialogMessages. It cannot be cancelled, both buttons and the
 * divider are hidden, and the button listeners never dismiss, so the caller must keep the returned
 * Dialog and dismiss it. It is shown only while the activity is neither finishing nor destroyed,
 * but it is sized and returned either way, so the result may not be showing.
 */
fun AppCompatActivity.showDialogMessagesInterNet(
    message: String = "",
    title: String = "",
    positiveText: String = getString(android.R.string.ok),
    negativeText: String = getString(android.R.string.cancel),
    listener: View.OnClickListener? = null,
    isShowRedColor: Boolean = true,
    isShowOnLeftRedColor: Boolean = false
): android.app.Dialog {
    val dialog = AlertDialog.Builder(this, R.style.TransparentProgressDialog).create()
    val inflater = LayoutInflater.from(this)
    val dialogView = inflater.inflate(R.layout.custom_dialog, this.findViewById(android.R.id.content), false)
    val binding = CustomDialogBinding.bind(dialogView)
    dialog.setView(binding.root)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)

    if (isShowRedColor){
        binding.txtPositive.setTextColor(ContextCompat.getColor(this,R.color.white))
    } else if (isShowOnLeftRedColor) {
        binding.txtPositive.setTextColor(ContextCompat.getColor(this,R.color.white))
        binding.txtNegative.setTextColor(ContextCompat.getColor(this,R.color.white))
    } else{
        binding.txtPositive.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    binding.txtPositive.text = positiveText
    binding.txtNegative.text = negativeText
    binding.txtTitle.setText(title)
    binding.txtMessage.setText(message)

    binding.txtTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE

    binding.txtMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE

    binding.txtPositive.visibility = View.GONE

    binding.divider.visibility = View.GONE
    binding.txtNegative.visibility = View.GONE

    binding.txtPositive.setOnClickListener { view ->
        listener?.onClick(view)
    }

    binding.txtNegative.setOnClickListener { view ->
        listener?.onClick(view)
    }
    if (!this.isFinishing && !this.isDestroyed) {
        dialog.show()
    }

    val window = dialog.window
    val wlp: LayoutParams? = if (window != null) {
        window.attributes
    } else null
    val marginDp = 30 // horizontal margin in dp
    val screenWidthPx = resources.displayMetrics.widthPixels
    val marginPx = (marginDp * resources.displayMetrics.density).toInt()
    if (wlp != null) {
        wlp.width = screenWidthPx - marginPx * 2
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    window?.attributes = wlp
    window?.setLayout(
        wlp?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        wlp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return dialog
}

/**
 * Shows a bottom sheet that asks for an email. The trimmed input must be non-empty and match
 * Patterns.EMAIL_ADDRESS; each failure shows a toast and keeps the sheet open. Only a valid
 * address reaches onInvite, after which the sheet closes.
 */
fun Fragment.showInviteDialog(onInvite: (String) -> Unit) {
    val binding = DialogInviteFriendBinding.inflate(layoutInflater)
    val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).apply {
        setContentView(binding.root)
        setCancelable(true)
    }
    binding.imgClose.setOnClickListener {
        dialog.dismiss()
    }

    binding.btnInviteFriends.setOnClickListener {
        val email = binding.edtEmail.text.toString().trim()
        when {
            email.isEmpty() -> {
                Toast.makeText(requireContext(), "Please Enter Email", Toast.LENGTH_SHORT).show()
            }

            !Patterns.EMAIL_ADDRESS.matcher(email)
                .matches() -> { // Use EMAIL_ADDRESS to validate
                Toast.makeText(requireContext(), "Please Enter Valid Email Id", Toast.LENGTH_SHORT)
                    .show()
            }

            else -> {
                onInvite(email)
                dialog.dismiss()
            }
        }
    }
    dialog.show()
}

/**
 * Requests and launches the Play in-app review flow. Both steps finish asynchronously, and
 * requireContext and requireActivity throw once the fragment is detached, hence the isAdded checks
 * on entry and in each listener. A failed request logs its error code when it is a
 * ReviewException; a finished flow only logs whether its task succeeded.
 */
fun Fragment.showInAppReview(){
    // Ensure the fragment is attached to a context
    if (!isAdded)
        return

    val manager = ReviewManagerFactory.create(requireContext())
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        // Check if the fragment is still attached
        if (!isAdded)
            return@addOnCompleteListener

        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)

            flow.addOnCompleteListener { flowTask ->
                // Ensure the fragment is still attached before interacting with the UI
                if (isAdded) {
                    Log.d("InAppReview", "Review flow success: ${flowTask.isSuccessful}")
                }
            }
        } else {
            val exception = task.exception
            if (exception is ReviewException) {
                Log.e("InAppReview", "Review flow failed. Error Code: ${exception.errorCode}")
            } else {
                Log.e("InAppReview", "Review flow failed with unknown error.")
            }
        }
    }
}


/**
 * Shows a rating prompt that cannot be cancelled. The remind-later text closes the dialog and
 * calls finishAffinity, which finishes this activity and those below it in the task. Rate now
 * calls openPlayStore, closes the dialog and sets sessionManager.exitCall to false. The smile
 * rating view swallows every touch, so the user cannot change it.
 */
fun Fragment.showRateDialog(sessionManager: SessionManager,openPlayStore:()-> Unit) {
    val dialog = Dialog(requireContext())
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val binding = DialogRateAppBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)
    dialog.setCancelable(false)
    binding.textRemindMeLatter.setOnClickListener {
        dialog.dismiss()
        requireActivity().finishAffinity()
    }
    binding.btnRateNow.setOnClickListener {
        openPlayStore()
        dialog.dismiss()
        sessionManager.exitCall = false
    }
    binding.smileRating.setOnTouchListener { _, _ ->
        true
    }
    // The new params copy the current attributes before changing size and gravity, so other window
    // settings survive. The width is the system display width less 100 px, whatever the density.
    dialog.window?.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(attributes)
            val margin = 100
            width = Resources.getSystem().displayMetrics.widthPixels - margin
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        attributes = layoutParams
    }
    dialog.show()
}

/**
 * Returns the receiver when it is non-null, otherwise the given value.
 */
inline fun <T> T?.defaultValue(value: T): T {
     return this?:value
}

/**
 * Gives the defaultValue extension a plain function form. Both compile to a static method taking
 * two Objects in the same file class, so the JvmName keeps their JVM signatures from clashing;
 * Java callers see this one as defaultValueOf.
 */
@JvmName("defaultValueOf")
fun <T> defaultValue(value: T?, fallback: T): T = value.defaultValue(fallback)

/**
 * The one setting that points the app at another server: the JVM property "quickchat.server"
 * (e.g. http://127.0.0.1:8080) replaces the scheme, host and port of a URL the code names; the
 * path stays. Unset, the named URL is used as it is.
 */
fun serverUrl(namedUrl: String): String =
    System.getProperty("quickchat.server")?.let { namedUrl.replaceFirst(Regex("^https?://[^/]+"), it.trimEnd('/')) } ?: namedUrl
