/*
 * Runs a sign-up screen that collects a first and last name, email, gender, password and an
 * optional profile photo, checks them one by one, then sends them to the registration service.
 * onCreate looks up the views, attaches the listeners and applies fonts, in that order. The
 * listeners share state through fields. The photo flow goes from the bottom dialog to the camera
 * or gallery, then onActivityResult, then a rescaled saved copy, and it leaves that copy's path in
 * str_ImagePath. The sign-up click reads str_ImagePath to choose between the request with a file
 * part and the plain request. Both requests use getRegistaionMap for their fields and handle the
 * response the same way.
 */
package com.dranolix.quickchat.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolix.quickchat.Model.GetRegistrationResponse.GetRegistrationResponse;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SoftKeyboardLsnedRelativeLayout;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ActivitySignUp extends Activity
{
    /**
     * Holds this activity and is assigned first in onCreate. Helpers and anonymous listeners use
     * it as their Context, so it must be set before findById and setAction run.
     */
    ActivitySignUp obj_SignUp;

    TextView
            txt_EnterYourDetail,
            txt_WelcomeTxt,
            txt_AlreadyHaveAccount,
            txt_SignIn,
            txt_ProfilePhoto;

    EditText
            edt_FirstName,
            edt_LastName,
            edt_Email,
            edt_Password,
            edt_ConfirmPassword,
            edt_Gender;

    /**
     * Created in setAction with US locale, so the weekday name comes out in English whatever the
     * device language is.
     */
    SimpleDateFormat
            dateFormatterInDate,
            weekDayFormatterInDate;

    Button btn_SignUp;

    CheckBox cb_UserAgreement;
    ImageView iv_AddUserPhoto;
    LinearLayout ll_Bottom;

    ArrayList<String> list_gender;

    SoftKeyboardLsnedRelativeLayout rl_Main;

    DatePickerDialog
            datePickerDialog_BirthDate;

    /**
     * str_ImagePath is the file sent as the profile photo; while it is null, sign-up goes through
     * the request without an image. onActivityResult fills it and rewrites it to the saved,
     * rescaled copy.
     */
    String
            str_BithDate,
            str_FilePath,
            str_Day,
            mCurrentPhotoPath,
            str_ImagePath;

    /**
     * Uri of the file handed to the camera as its output. onActivityResult reads the camera
     * photo's path back from here rather than from the result intent.
     */
    private Uri fileUri;
    /**
     * Request codes that onActivityResult switches on, so the three values must stay distinct.
     */
    private final static int PICKFILE_RESULT_CODE = 1;
    private final static int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int SELECT_FILE = 1888;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findById, because findViewById only finds views in
        // the current content view.
        setContentView(R.layout.activity_signup);
        obj_SignUp = this;
        // findById must come first, since setAction and setFront dereference the widget fields it
        // fills.
        findById();
        setAction();
        setFront();
        if (savedInstanceState != null)
        {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
    }

    /**
     * @Uses : Find All Id of Widget in Sign Up Screan
     */

    private void findById()
    {
        txt_EnterYourDetail = (TextView) findViewById(R.id.txt_Enter_Yor_Detail);
        txt_WelcomeTxt = (TextView) findViewById(R.id.txt_WelcomeTxt);
        txt_AlreadyHaveAccount = (TextView) findViewById(R.id.txt_already_account);
        txt_SignIn = (TextView) findViewById(R.id.txt_SignIn);
        txt_ProfilePhoto = (TextView) findViewById(R.id.txt_ProfilePhoto);

        edt_FirstName = (EditText) findViewById(R.id.edt_FirstName);
        edt_LastName = (EditText) findViewById(R.id.edt_LastName);
        edt_Email = (EditText) findViewById(R.id.edt_Email);
        edt_Password = (EditText) findViewById(R.id.edt_Password);
        edt_ConfirmPassword = (EditText) findViewById(R.id.edt_ConfirmPassword);
        edt_Gender = (EditText) findViewById(R.id.edt_Gender);

        btn_SignUp = (Button) findViewById(R.id.btn_CreateAccount);
        rl_Main = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.rl_main);
        ll_Bottom=(LinearLayout)findViewById(R.id.ll_Bottom);
        iv_AddUserPhoto=(ImageView)findViewById(R.id.iv_ProfilePic);
    }

    /**
     * @Uses set Front of Widget in Sign Up Screan
     */

    private void setFront()
    {
        // Each call passes a widget and a font file name to Uttils; these calls only set
        // typefaces.
        Uttils.setupFont(obj_SignUp, txt_EnterYourDetail, "Raleway-Regular.ttf");
        Uttils.setupFont(obj_SignUp, txt_WelcomeTxt, "Raleway-Regular.ttf");
        Uttils.setupFont(obj_SignUp, txt_AlreadyHaveAccount, "Raleway-SemiBold.ttf");
        Uttils.setupFont(obj_SignUp, txt_SignIn, "Raleway-ExtraBold.ttf");
        Uttils.setupFont(obj_SignUp, txt_ProfilePhoto, "Raleway-Regular.ttf");

        Uttils.setupFontEditText(obj_SignUp, edt_FirstName, "Raleway-Regular.ttf");
        Uttils.setupFontEditText(obj_SignUp, edt_LastName, "Raleway-Regular.ttf");
        Uttils.setupFontEditText(obj_SignUp, edt_Email, "Raleway-Regular.ttf");
        Uttils.setupFontEditText(obj_SignUp, edt_Password, "Raleway-Regular.ttf");
        Uttils.setupFontEditText(obj_SignUp, edt_ConfirmPassword, "Raleway-Regular.ttf");
        Uttils.setupFontEditText(obj_SignUp, edt_Gender, "Raleway-Regular.ttf");

        Uttils.setupFontButton(obj_SignUp, btn_SignUp, "Raleway-SemiBold.ttf");

    }

    /**
     * @Uses set Action of Widget in Sign Up Screan
     */

    private void setAction()
    {
        /**
         * Array Adapter for Select Gender
         */
        list_gender=new ArrayList<>();
        // Order matters: the gender dialog maps a clicked index back through
        // list_gender.get(which), and getRegistaionMap turns "Male" into "M" and any other text
        // into "F".
        list_gender.add("Male");
        list_gender.add("Female");

        // The adapter is built once from list_gender and reused by every gender dialog, so adapter
        // positions equal list indexes.
        ArrayAdapter<String> spinner_listGender= new ArrayAdapter<String>(obj_SignUp, android.R.layout
                .simple_spinner_dropdown_item,list_gender);

        /**
         * Hide bottom bar while the soft keyboard is shown
         */

        rl_Main.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow()
            {
                Log.d("SoftKeyboard", "Soft keyboard shown");
                // GONE, not INVISIBLE, releases the bar's space so the form can use the room left
                // above the keyboard; the hide callback restores it.
                ll_Bottom.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardHide()
            {
                Log.d("SoftKeyboard", "Soft keyboard hidden");
                ll_Bottom.setVisibility(View.VISIBLE);

            }
        });

        // Tapping the gender field opens a list dialog, and the chosen label is written into the
        // field.
        edt_Gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is closed first so it does not stay in front of the dialog.
                hideSoftKeyboard();
                new AlertDialog.Builder((obj_SignUp))
                        .setTitle("Select Gender")
                        .setAdapter(spinner_listGender, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // which is the adapter position, for example 1 writes "Female".
                                edt_Gender.setText(list_gender.get(which));
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

        // The birth-date picker opens on today's date.
        Calendar newCalendar = Calendar.getInstance();
        dateFormatterInDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        weekDayFormatterInDate = new SimpleDateFormat("EEEE", Locale.US);

        datePickerDialog_BirthDate = new DatePickerDialog(obj_SignUp, new DatePickerDialog.OnDateSetListener()
        {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                @SuppressLint("SimpleDateFormat") Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects. newDate keeps the current
                // time of day, because only its date fields are replaced.
                newDate.set(year, monthOfYear, dayOfMonth);
                // Full weekday name of the chosen date, for example 1 January 2000 gives
                // "Saturday".
                str_Day = weekDayFormatterInDate.format(newDate.getTime());
                Calendar c = Calendar.getInstance();
                // A date after today is rejected. For today's date, newDate was created just
                // before c, so compareTo is not above zero and it is accepted.
                if (newDate.compareTo(c) > 0)
                {
                    Uttils.showToast(obj_SignUp, "Invalid  Date!");
                } else
                {
                    SimpleDateFormat readdate = new SimpleDateFormat("dd-MM-yyyy");
                    SimpleDateFormat writedate = new SimpleDateFormat("yyyy-MM-dd");
                    try
                    {
                        // Turns dd-MM-yyyy into yyyy-MM-dd, for example "05-03-1990" becomes
                        // "1990-03-05". If parsing fails, the stack trace is printed and
                        // str_BithDate keeps its old value.
                        str_BithDate = writedate.format(readdate.parse(str_BithDate));
                        System.out.println("date" + str_BithDate);
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar
                .DAY_OF_MONTH));


        iv_AddUserPhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the bottom dialog where the user picks gallery, camera or cancel.
                selectDialouge();
            }
        });


        /**
         * Button Click Listner for SignUp Button
         */
        btn_SignUp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // All fields are read at click time, so later edits count on the next tap.
                String str_FirstName = edt_FirstName.getText().toString();
                String str_LastName = edt_LastName.getText().toString();
                String str_Gender = edt_Gender.getText().toString();
                String str_Email = edt_Email.getText().toString();
                String str_Password = edt_Password.getText().toString();
                String str_ConfirmPassword = edt_ConfirmPassword.getText().toString();

                // The checks run in this order: first name, last name, email, gender, password,
                // password length, confirm password, match. Only the first failing check shows a
                // toast. For example, an empty first name with a bad email reports only the first
                // name.
                if (str_FirstName != null && !str_FirstName.equals(""))
                {
                    if (str_LastName != null && !str_LastName.equals(""))
                    {
                        if (!Uttils.isValidEmail(str_Email))
                        {
                            Uttils.showToast(obj_SignUp, "Please Enter Your Valid Email Id");
                        }
                        else
                        {
                            if (str_Gender != null && !str_Gender.equals(""))
                            {
                                if (str_Password != null && !str_Password.equals(""))
                                {
                                    // Only lengths below 4 are rejected, so "abcd" passes and
                                    // "abc" fails.
                                    if (str_Password.length() < 4)
                                    {
                                        Uttils.showToast(obj_SignUp,"Please enter your password more than 4 characters");
                                    }
                                    else
                                    {
                                        if (str_ConfirmPassword != null && !str_ConfirmPassword.equals(""))
                                        {

                                            // Both sides are trimmed before comparing, so "pass "
                                            // matches "pass". getRegistaionMap, however, sends the
                                            // password untrimmed.
                                            if (!str_Password.trim().equals(str_ConfirmPassword.trim()))
                                            {
                                                Uttils.showToast(obj_SignUp, "Your Confirm Password does not match with  Password");
                                            }
                                            else
                                            {
                                                // A photo path picks the request with an image file;
                                                // otherwise the form-only request is sent.
                                                if (str_ImagePath != null && str_ImagePath != "")
                                                {
                                                    registationwithImage();
                                                }
                                                else
                                                {
                                                    registationwitoutImage();
                                                }
                                            }
                                        }
                                        else
                                        {

                                            Uttils.showToast(obj_SignUp, "Please enter your confirm password");
                                        }
                                    }
                                }
                                else
                                {
                                    Uttils.showToast(obj_SignUp, "Please Enter Your Password");
                                }
                            }
                            else
                            {
                                Uttils.showToast(obj_SignUp, "Please Select Your Gender");

                            }
                        }
                    }
                    else
                    {
                        Uttils.showToast(obj_SignUp, "Please Enter Your Last Name");
                    }
                }
                else
                {
                    Uttils.showToast(obj_SignUp, "Please Enter Your First Name");
                }
            }
        });


        txt_SignIn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Goes to the login screen; finish removes sign-up from the back stack.
                Intent i_Login = new Intent(obj_SignUp, ActivityLogin.class);
                i_Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i_Login.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i_Login);
                finish();
            }
        });
    }

    /**
     * @Uses registaion with Image
     */

    private void registationwithImage()
    {
        Log.e("Registration", "With Image");
        // Connectivity is checked before the progress dialog, so offline users get only the
        // no-internet toast and no request is made.
        if (Uttils.isNetworkAvailable(obj_SignUp))
        {
            Uttils.showDialog(obj_SignUp);

            TypedFile typedFile = new TypedFile("image/*", new File(str_ImagePath));

            // Retrofit 1 calls back on the Android main thread, so the callbacks can touch views
            // and start activities directly.
            ApiHandler.getApiService().getRegistrationWithImageResponse(getRegistaionMap(), typedFile, new Callback<GetRegistrationResponse>()
            {
                @Override
                public void success(GetRegistrationResponse getRegistrationResponse, Response response)
                {
                    // Dismissed first, so every branch below ends without a spinner.
                    Uttils.dismissDialog();
                    // A missing body or a missing success flag both show the generic error string.
                    if (getRegistrationResponse == null)
                    {
                        Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                    }
                    else
                    {
                        if (getRegistrationResponse.getSuccess() == null)
                        {
                            Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                        }
                        else
                        {
                            // "0" means the server refused; its message is shown and the form
                            // stays filled. Any other value, such as "1", counts as success.
                            if (getRegistrationResponse.getSuccess().equals("0"))
                            {
                                Uttils.dismissDialog();
                                Uttils.showToast(obj_SignUp, (getRegistrationResponse.getMsg()));
                            }
                            else
                            {
                                Uttils.showToast(obj_SignUp, (getRegistrationResponse.getMsg()));

                                /**
                                 * On successful registration, go to the login screen
                                 */

                                Intent i_Login = new Intent(obj_SignUp, ActivityLogin.class);
                                i_Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i_Login.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(i_Login);
                                // Finishing keeps Back from returning to the submitted form.
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    // Network, HTTP and conversion errors all end in the same generic message; the
                    // error details are not shown.
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                }
            });
        }
        else
        {
            Uttils.showToast(obj_SignUp, getResources().getString(R.string.nointernet));
        }

    }

    /**
     * @Uses registaion without Image
     */
    private void registationwitoutImage()
    {
        // Same flow as the image request, but without a file part.
        if (Uttils.isNetworkAvailable(obj_SignUp))
        {
            Uttils.showDialog(obj_SignUp);
            ApiHandler.getApiService().getRegistrationResponse(getRegistaionMap(), new Callback<GetRegistrationResponse>()
            {

                @Override
                public void success(GetRegistrationResponse getRegistrationResponse, Response response)
                {
                    Uttils.dismissDialog();
                    if (getRegistrationResponse == null)
                    {
                        Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                    }
                    else
                    {
                        if (getRegistrationResponse.getSuccess() == null)
                        {
                            Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                        }
                        else
                        {
                            if (getRegistrationResponse.getSuccess().equals("0"))
                            {
                                Uttils.dismissDialog();
                                Uttils.showToast(obj_SignUp, (getRegistrationResponse.getMsg()));
                            }
                            else
                            {
                                Uttils.showToast(obj_SignUp, (getRegistrationResponse.getMsg()));

                                /**
                                 * On successful registration, go to the login screen
                                 */

                                Intent i_Login = new Intent(obj_SignUp, ActivityLogin.class);
                                i_Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i_Login.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(i_Login);
                                finish();

                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                }
            });
        }
        else
        {
            Uttils.showToast(obj_SignUp, getResources().getString(R.string.nointernet));
        }
    }


    /**
     * @Uses select Dialouge
     */
    private void selectDialouge()
    {
        // A custom dialog used as a bottom sheet.
        final Dialog dialoug_SelectImage = new Dialog(obj_SignUp);
        dialoug_SelectImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show, and BOTTOM
        // gravity anchors the sheet to the screen edge.
        dialoug_SelectImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_SelectImage.getWindow().setGravity(Gravity.BOTTOM);

        // Taps outside do not close it; only a choice or the Cancel row does.
        dialoug_SelectImage.setCanceledOnTouchOutside(false);
        dialoug_SelectImage.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        dialoug_SelectImage.setContentView(R.layout.dialog_add_image);

        final LinearLayout ll_main = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Main);
        LinearLayout ll_Gallery = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Gallery);
        LinearLayout ll_Camera = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Camera);
        LinearLayout ll_Cancel = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Cancel);

        ll_Gallery.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Shows a chooser of apps that can pick from external images; the result returns
                // with SELECT_FILE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                dialoug_SelectImage.dismiss();
            }
        });


        ll_Camera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Starts the camera with request code 100, which onActivityResult handles as a
                // camera capture.
                dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                dialoug_SelectImage.dismiss();
            }
        });


        ll_Cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialoug_SelectImage.dismiss();
            }
        });

        // The window size is set after the first layout pass, because the content's measured
        // height is only known then.
        ViewTreeObserver vto = ll_main.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself so the resize runs once. Before API 16 the method
                // has the older name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                else
                {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                ll_main.getMeasuredWidth();
                int ll_height = ll_main.getMeasuredHeight();

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                int height = ll_height;
                // Full screen width and content height, for example a 1080-pixel-wide screen and
                // 600-pixel layout give a 1080×600 window.
                int width = displaymetrics.widthPixels;

                dialoug_SelectImage.getWindow().setLayout(width, height);
            }
        });

        // show triggers layout, which fires the listener above.
        dialoug_SelectImage.show();
    }


    /**
     * @Uses camera open
     */
    private void dispatchTakePictureIntent(int REQUEST_IMAGE_CAPTURE)
    {
        Uttils.isDeviceSupportCamera(obj_SignUp);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // With no activity able to handle the capture intent, the method does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null)
        {
            // Create the File where the photo should go
            File photoFile = null;
            try
            {
                // If the file cannot be created, photoFile stays null and the camera is not
                // started.
                photoFile = Uttils.createImageFile();
            }
            catch (IOException ex)
            {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null)
            {
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                fileUri = Uri.fromFile(photoFile);
                // EXTRA_OUTPUT makes the camera write the full image to this file, so
                // onActivityResult reads the path from fileUri.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture changes nothing and the previous photo stays selected.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {

                case PICKFILE_RESULT_CODE:
                    // -1 is RESULT_OK, already checked above. str_ImagePath is emptied, so the
                    // next sign-up uses the form-only request.
                    if (resultCode == -1)
                    {
                        str_FilePath = data.getData().getPath();
                        str_ImagePath = "";
                    }
                    break;

                case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                    // The camera wrote to the file behind fileUri.
                    str_ImagePath = fileUri.getPath();
                    Log.e("Camera Image Path", str_ImagePath);

                    if (str_ImagePath != null && !str_ImagePath.equals(""))
                    {
                        Bitmap bmp_seletedImage = Uttils.setFullImageFromFilePath(iv_AddUserPhoto, str_ImagePath);

                        Log.e("bmp_Selected ", String.valueOf(bmp_seletedImage));
                        iv_AddUserPhoto.setImageBitmap(bmp_seletedImage);
                        //Resize Bitmap
                        int nh = (int) (bmp_seletedImage.getHeight() * (512.0 / bmp_seletedImage.getWidth()));
                        // Scales to 512 wide and keeps the aspect ratio, for example 3000×4000
                        // gives nh = 4000×512/3000 = 682.
                        Bitmap scaled = Bitmap.createScaledBitmap(bmp_seletedImage, 512, nh, true);
                        iv_AddUserPhoto.setImageBitmap(scaled);

                        // Writes the scaled bitmap as Registration.png, replacing any earlier
                        // pick.

                        // When the copy was saved, the upload sends it, not the full camera file.
                        if (createDirectoryAndSaveFile(scaled, "Registration.png"))
                            str_ImagePath = Environment.getExternalStorageDirectory() + File.separator + "QuichChat" + File.separator + "Registration.png";
                        Log.e("You are all set", "Set");
                        str_FilePath = "";
                    }


                    break;

                case SELECT_FILE:


                    // Resolves the picked content Uri to a file path through the DATA column.
                    Uri selectedImageUri = data.getData();

                    String[] projection =
                            {MediaStore.MediaColumns.DATA};
                    Cursor cursor = managedQuery(selectedImageUri, projection, null, null,
                            null);
                    if (cursor == null)
                    {
                        Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                        break;
                    }
                    int column_index = cursor
                            .getColumnIndex(MediaStore.MediaColumns.DATA);
                    cursor.moveToFirst();

                    String selectedImagePath = (column_index >= 0 && cursor.getCount() > 0) ? cursor.getString(column_index) : null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This decode only fills outWidth and outHeight; no pixels are allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options);
                    if (options.outWidth <= 0 || options.outHeight <= 0)
                    {
                        Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                        break;
                    }

                    // Pick a power-of-two sample size that keeps both sides at least REQUIRED_SIZE
                    final int REQUIRED_SIZE = 200;
                    // Doubles scale while halving again keeps both sides at least 200. For
                    // example, 1600×1200 moves to 2 and then 4, and stops because 1200/4/2 = 150,
                    // so the decode is about 400×300.
                    int scale = 1;
                    while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                            && options.outHeight / scale / 2 >= REQUIRED_SIZE)
                        scale *= 2;
                    options.inSampleSize = scale;
                    // Switched back so the second decode returns a real bitmap at the sampled
                    // size.
                    options.inJustDecodeBounds = false;
                    str_ImagePath = selectedImagePath;
                    str_FilePath = "";
                    Log.e("Image Path", str_ImagePath);
                    Bitmap bm;
                    bm = BitmapFactory.decodeFile(selectedImagePath, options);
                    if (bm == null)
                    {
                        Uttils.showToast(obj_SignUp, getResources().getString(R.string.oppsmessages));
                        break;
                    }


                    //Resize Bitmap
                    int nh = (int) (bm.getHeight() * (512.0 / bm.getWidth()));
                    // Same rule as the camera path: 400×300 becomes 512×384.
                    Bitmap scaled = Bitmap.createScaledBitmap(bm, 512, nh, true);
                    iv_AddUserPhoto.setImageBitmap(scaled);


                    // Points the upload at the saved copy instead of the gallery original.
                    if (createDirectoryAndSaveFile(scaled, "Registration.png"))
                        str_ImagePath = Environment.getExternalStorageDirectory() + File.separator + "QuichChat" + File.separator + "Registration.png";


                    break;

            }
        }


    }

    private boolean createDirectoryAndSaveFile(Bitmap imageToSave, String fileName)
    {

        // Creates the folder under external storage if it is missing; mkdirs also makes any
        // missing parents.
        File direct = new File(Environment.getExternalStorageDirectory() + "/" + "QuichChat");

        if (!direct.exists())
        {
            direct.mkdirs();
        }

        File file = new File(direct, fileName);
        // The old copy is deleted so each pick replaces it; the camera and gallery both use the
        // same file name.
        if (file.exists())
        {
            file.delete();
        }

        try
        {

            FileOutputStream out = new FileOutputStream(file);

            // Compresses as JPEG at quality 100. Any failure is printed, the partial file is removed
            // and false is returned.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }


    /**
     * @use Hide Soft Keybord
     */

    public void hideSoftKeyboard()
    {
        // With no focused view there is no window token to pass, and nothing is hidden.
        if (obj_SignUp.getCurrentFocus() != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) obj_SignUp.getSystemService(ActivitySignUp.this.obj_SignUp.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(obj_SignUp.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * @Uses Getting Registaion Map
     */
    private Map<String, String> getRegistaionMap()
    {
        Map<String, String> map = new HashMap<>();
        String str_Gender;

        // "Male" sends "M" and any other text sends "F"; the sign-up checks make sure the field is
        // not empty first.
        if (edt_Gender.getText().toString().equals("Male"))
        {
            str_Gender = "M";
        }
        else
        {
            str_Gender = "F";
        }

        // Keys are the form field names the registration service receives; names and email are
        // trimmed, the password is not.
        map.put("firstname", edt_FirstName.getText().toString().trim());
        map.put("lastname", edt_LastName.getText().toString().trim());
        map.put("password", edt_Password.getText().toString());
        map.put("email", edt_Email.getText().toString().trim());
        map.put("gender", str_Gender);


        Log.e("RegistarationMap", "" + map.keySet());
        return map;
    }
}
