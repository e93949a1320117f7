/*
 * Builds a chat group. It fetches the user's contacts into a checkable list and receives the
 * chosen member ids through setValues. It also takes an optional group picture from the gallery or
 * the camera, then posts the group to one of two endpoints. Fields carry state between these
 * asynchronous steps: partiId holds the comma-joined member ids, fileUri holds the camera output
 * location, and str_ImagePath holds the local file to upload. Which create call runs depends only
 * on str_ImagePath. A successful create finishes the activity.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranolix.quickchat.Adapter.AdapterGroupContact;
import com.dranolix.quickchat.Interfaces.DataTransferInterface;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactList;
import com.dranolix.quickchat.Model.GetContactListResponse.GetContactListResponse;
import com.dranolix.quickchat.Model.GetCreateGroupResponse.GetCreateGroupResponse;
import com.dranolix.quickchat.Model.ItemFriend;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ActivityGroup extends Activity implements DataTransferInterface {

    ImageView iv_GroupImage, iv_Back,
            iv_AudioCall, iv_VideoCall;
    TextView txt_CreateGroup;
    EditText edt_GroupName;
    ListView lv_GroupContact;
    ArrayList<ItemFriend> list_Friend;
    ArrayList<GetContactList> list_Contact;
    Button btn_CreateGroup;
    ActivityGroup obj_group;
    /**
     * Filled only by setValues with the ids the contact adapter reports as selected.
     */
    ArrayList<Integer> arr_ParticipantId;
    /**
     * str_ImagePath is set in onActivityResult and read when Create is pressed. partiId is set
     * only by setValues and is null until at least one non-empty selection arrives.
     */
    String str_FilePath, str_ImagePath, mCurrentPhotoPath, partiId;
    LinearLayout ll_header, ll_more;
    RelativeLayout rl_Image;

    /**
     * The three request codes let onActivityResult tell the camera, gallery and file-picker
     * results apart.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int SELECT_FILE = 1888;
    private static final int PICKFILE_RESULT_CODE = 1;
    /**
     * Set just before the camera is launched and read back when its result returns, because the
     * camera writes to this location instead of returning image data.
     */
    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }

        obj_group = this;
        // findById must run first: getContactList's callback and setAction both use the bound
        // views.
        findById();
        getContactList();
        setAction();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
    }

    private void getContactList() {
        if (Uttils.isNetworkAvailable(obj_group)) {
            Uttils.showDialog(obj_group);
            // The request is asynchronous, and the callbacks run later, after onCreate has
            // returned.
            ApiHandler.getApiService().getContactListRessponse(getContactListMap(), new Callback<GetContactListResponse>() {
                @Override
                public void success(GetContactListResponse getContactListResponse, Response response) {
                    Uttils.dismissDialog();
                    // The checks run in order: a null body, null data or a null contact list each
                    // end with a toast. A success flag of "0" shows the server message. Only a
                    // response that passes all of them fills the list.
                    if (getContactListResponse == null) {
                        Uttils.showToast(obj_group, getResources().getString(R.string.oppsmessages));
                    } else if (getContactListResponse.getData() == null) {
                        Uttils.showToast(obj_group, "No , Record Found");
                    } else if (getContactListResponse.getData().getContactList() == null) {
                        Uttils.showToast(obj_group, getResources().getString(R.string.oppsmessages));
                    } else if (getContactListResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_group, getContactListResponse.getMsg());
                    } else {
                        list_Contact = new ArrayList<>();
                        list_Contact = getContactListResponse.getData().getContactList();
                        // The activity is passed twice, once as the context and once as the
                        // DataTransferInterface receiver whose setValues records the chosen
                        // members.
                        AdapterGroupContact groupContact = new AdapterGroupContact(obj_group, list_Contact,obj_group);
                        lv_GroupContact.setAdapter(groupContact);

                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_group, error.getMessage());
                }
            });
        } else {
            Uttils.showToast(obj_group, getString(R.string.nointernet));
        }
    }

    /**
     * Both the contact and create requests identify the caller by the session's user id and token.
     */
    private Map<String, String> getContactListMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_group);
        map.put("userid", sessionManager.getKeyId());
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("GetContactMap", "" + map);
        return map;

    }

    private void setAction() {
        lv_GroupContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CheckBox tag = (CheckBox) view.getTag(R.id.cb_InGroup);

            }
        });
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_GroupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDialouge();
            }
        });
        btn_CreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation runs in order: a non-empty group name first, then at least one member
                // (partiId set by setValues), then the image choice picks the endpoint.
                String str_GroupName = edt_GroupName.getText().toString();
                if (str_GroupName != null && !str_GroupName.equals("")) {
                    if (partiId != null && !partiId.isEmpty()) {
                        // A non-null, non-empty path sends the multipart request with the picture.
                        // Otherwise only the form fields are posted.
                        if (str_ImagePath != null && str_ImagePath != "") {
                            createGroupWithImage();
                        } else {
                            createGroupWithoutImage();
                        }
                    } else {
                        Uttils.showToast(obj_group, "Please Select atleast one Member");
                    }
                } else {
                    Uttils.showToast(obj_group, "Please Enter Group Name");
                }
            }
        });
    }

    /**
     * Posts the form map alone. On success it shows the server message and closes the screen. A
     * "0" flag shows the message and stays open so the user can correct and retry.
     */
    private void createGroupWithoutImage() {
        Log.e("CreateGroup ", "Without Image");
        if (Uttils.isNetworkAvailable(obj_group)) {
            Uttils.showDialog(obj_group);
            ApiHandler.getApiService().createGroupResponse(getCreateGroupMap(), new Callback<GetCreateGroupResponse>() {
                @Override
                public void success(GetCreateGroupResponse getCreateGroupResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getCreateGroupResponse == null) {
                        Uttils.showToast(obj_group, getResources().getString(R.string.oppsmessages));
                    } else if (getCreateGroupResponse.getSuccess() == null) {
                        Uttils.showToast(obj_group, getResources().getString(R.string.oppsmessages));
                    } else if (getCreateGroupResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_group, getCreateGroupResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_group, getCreateGroupResponse.getMsg());
                        Log.e("getCreateGroupResponse", getCreateGroupResponse.getMsg());
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_group, getResources().getString(R.string.oppsmessages));
                }
            });
        } else {
            Uttils.showToast(obj_group, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Behaves like createGroupWithoutImage but also uploads the file at str_ImagePath. That file
     * is the rescaled copy saved by createDirectoryAndSaveFile, not the original photo.
     */
    private void createGroupWithImage() {
        Log.e("CreateGroup ", "With Image");
        if (Uttils.isNetworkAvailable(obj_group)) {
            Uttils.showDialog(obj_group);
            // The part is sent with a wildcard image MIME type whatever the actual encoding.
            TypedFile typedFile = new TypedFile("image/*", new File(str_ImagePath));
            ApiHandler.getApiService().createGroupWithImageResponse(getCreateGroupMap(), typedFile, new Callback<GetCreateGroupResponse>() {
                @Override
                public void success(GetCreateGroupResponse getCreateGroupResponse, Response response) {
                    Uttils.dismissDialog();
                    if (getCreateGroupResponse == null) {
                        Uttils.showToast(obj_group, getResources().getString(R.string.oppsmessages));
                    } else if (getCreateGroupResponse.getSuccess() == null) {
                        Uttils.showToast(obj_group, getResources().getString(R.string.oppsmessages));
                    } else if (getCreateGroupResponse.getSuccess().equals("0")) {
                        Uttils.dismissDialog();
                        Uttils.showToast(obj_group, getCreateGroupResponse.getMsg());
                    } else {
                        Uttils.showToast(obj_group, getCreateGroupResponse.getMsg());
                        Log.e("getCreateGroupResponse", getCreateGroupResponse.getMsg());
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_group, getResources().getString(R.string.oppsmessages));
                }
            });
        } else {
            Uttils.showToast(obj_group, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * groupname is read from the text field at call time. participantsids is partiId, which
     * already ends with the user's own id appended by setValues.
     */
    private Map<String, String> getCreateGroupMap() {
        Map<String, String> map = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager(obj_group);
        map.put("userid", sessionManager.getKeyId());
        map.put("groupname", edt_GroupName.getText().toString());
        map.put("participantsids", partiId);
        map.put("token", sessionManager.getKeyUserToken());
        Log.e("CreateGroupMap", "" + map);
        return map;
    }

    /**
     * Shows a bottom-anchored, untitled dialog with Gallery, Camera and Cancel options. Each
     * option dismisses the dialog, and touching outside it does not close it.
     */
    private void selectDialouge() {
        final Dialog dialoug_SelectImage;
        dialoug_SelectImage = new Dialog(obj_group);
        dialoug_SelectImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoug_SelectImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_SelectImage.getWindow().setGravity(Gravity.BOTTOM);
        dialoug_SelectImage.setCanceledOnTouchOutside(false);
        dialoug_SelectImage.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        dialoug_SelectImage.setContentView(R.layout.dialog_add_image);
        final LinearLayout ll_main, ll_Gallery, ll_Camera, ll_Cancel;
        ll_main = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Main);
        ll_Gallery = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Gallery);
        ll_Camera = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Camera);
        ll_Cancel = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Cancel);

        ll_Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result returns to onActivityResult under SELECT_FILE.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                dialoug_SelectImage.dismiss();
            }
        });

        ll_Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                dialoug_SelectImage.dismiss();
            }
        });
        ll_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialoug_SelectImage.dismiss();
            }
        });

        // Size the dialog to the screen width and the measured content height
        ViewTreeObserver vto = ll_main.getViewTreeObserver();
        // The measured height is only known after the first layout pass. The listener removes
        // itself so it runs once, using the older method name below API 16. It then sizes the
        // window to the full screen width and the content's own height.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                ll_main.getMeasuredWidth();
                int ll_height = ll_main.getMeasuredHeight();
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = ll_height;
                int width = displaymetrics.widthPixels;
                dialoug_SelectImage.getWindow().setLayout(width, height);

            }
        });
        dialoug_SelectImage.show();
    }


    /**
     * Launches the camera only when some app handles ACTION_IMAGE_CAPTURE and a target file was
     * created. Otherwise it returns silently with no message. mCurrentPhotoPath and fileUri are
     * set before launch so the full-size photo lands in that file.
     */
    private void dispatchTakePictureIntent(int requestImageCapture) {

        Uttils.isDeviceSupportCamera(obj_group);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = Uttils.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                fileUri = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                startActivityForResult(takePictureIntent, requestImageCapture);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result skips every branch, so any earlier image or file choice
        // stays in effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                    // Because EXTRA_OUTPUT was supplied, the photo is read back from fileUri and
                    // not from the returned intent.
                    str_ImagePath = fileUri.getPath();
                    Log.e("Camera Image Path", str_ImagePath);
                    if (str_ImagePath != null && !str_ImagePath.equals("")) {
                        Bitmap bmp_seletedImage = Uttils.setFullImageFromFilePath(iv_GroupImage, str_ImagePath);
                        Log.e("bmp_Selected ", String.valueOf(bmp_seletedImage));
                        iv_GroupImage.setImageBitmap(bmp_seletedImage);

                        // Rescales to 512 pixels wide and keeps the aspect ratio. For example, a
                        // 2048x1536 photo gives nh = 1536 * (512 / 2048) = 384.
                        int nh = (int) (bmp_seletedImage.getHeight() * (512.0 / bmp_seletedImage.getWidth()));
                        Bitmap scaled = Bitmap.createScaledBitmap(bmp_seletedImage, 512, nh, true);

                        iv_GroupImage.setImageBitmap(scaled);


                        // The upload path is switched to the saved, rescaled copy, and
                        // str_FilePath is cleared so the image choice wins.
                        if (createDirectoryAndSaveFile(scaled, "Registration.png"))
                            str_ImagePath = Environment.getExternalStorageDirectory()
                                    + File.separator + "QuichChat" + File.separator + "Registration.png";

                        Log.e("You are all set", "Set");
                        str_FilePath = "";
                    }

                    break;
                case SELECT_FILE:
                    // Turns the gallery's content Uri into a filesystem path through the DATA
                    // column, which the later decode and upload need.
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    cursor.moveToFirst();
                    String selectedImagePath = cursor.getString(column_index);
                    if (selectedImagePath == null) {
                        Uttils.showToast(obj_group, "Unable to load this image");
                        break;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options);
                    // The bounds-only decode gives the size without loading pixels. scale doubles
                    // while both halved dimensions stay at least 200. For 1600x1200: 800/600
                    // passes (scale 2), 400/300 passes (scale 4), and 200/150 fails, so the image
                    // decodes at 400x300.
                    final int REQUIRED_SIZE = 200;
                    int scale = 1;
                    while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                            && options.outHeight / scale / 2 >= REQUIRED_SIZE)
                        scale *= 2;
                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;
                    str_ImagePath = selectedImagePath;
                    str_FilePath = "";
                    Log.e("Image Path", str_ImagePath);
                    Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, options);
                    // Same 512-wide rescale as the camera branch. The 400x300 example becomes
                    // 512x384.
                    int nh = (int) (bm.getHeight() * (512.0 / bm.getWidth()));
                    Bitmap scaled = Bitmap.createScaledBitmap(bm, 512, nh, true);
                    iv_GroupImage.setImageBitmap(scaled);

                    // This overwrites the original gallery path set above, so the upload uses the
                    // saved copy, or the original when the copy could not be saved.
                    if (createDirectoryAndSaveFile(scaled, "Registration.png"))
                        str_ImagePath = Environment.getExternalStorageDirectory()
                                + File.separator + "QuichChat" + File.separator + "Registration.png";

                    break;

                case PICKFILE_RESULT_CODE:
                    if (resultCode == -1) {
                        // A picked file replaces any image choice: str_ImagePath is cleared, so
                        // Create then takes the path without an image.
                        str_FilePath = data.getData().getPath();
                        str_ImagePath = "";
                    }
                    break;
            }
        }
    }

    /**
     * Writes the bitmap to QuichChat on external storage and creates the folder if absent. Any
     * existing file with the same name is deleted first, so each new choice replaces the previous
     * copy. The bytes are JPEG at quality 100 whatever the name's extension. Returns whether the
     * copy was written.
     */
    private boolean createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {

        File direct = new File(Environment.getExternalStorageDirectory() + "/QuichChat");
        if (!direct.exists()) {
            direct.mkdirs();
        }

        File file = new File(direct, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }

    private void findById() {
        iv_GroupImage = (ImageView) findViewById(R.id.iv_GroupImage);
        iv_Back = (ImageView) findViewById(R.id.iv_back);
        iv_AudioCall = (ImageView) findViewById(R.id.iv_AudioCall);
        iv_VideoCall = (ImageView) findViewById(R.id.iv_VideoCall);
        txt_CreateGroup = (TextView) findViewById(R.id.txt_Header);
        edt_GroupName = (EditText) findViewById(R.id.edt_GroupName);
        lv_GroupContact = (ListView) findViewById(R.id.lv_GroupContact);
        btn_CreateGroup = (Button) findViewById(R.id.btn_CreateGroup);
        rl_Image = (RelativeLayout) findViewById(R.id.rl_image);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);
        ll_more = (LinearLayout) findViewById(R.id.ll_more_chat);
        // The header layout is shared, so the image, call buttons and more-menu are hidden here.
        // The title row is then re-centred with fixed margins to show "Create Group".
        rl_Image.setVisibility(View.GONE);
        iv_AudioCall.setVisibility(View.GONE);
        iv_VideoCall.setVisibility(View.GONE);
        ll_more.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(80, 15, 0, 0);
        ll_header.setGravity(Gravity.CENTER_HORIZONTAL);
        ll_header.setLayoutParams(params);
        txt_CreateGroup.setText("Create Group");
    }

    /**
     * Receives the selected ids from the contact adapter through an unchecked cast to Integer. A
     * null or empty list shows a toast and clears partiId, so an earlier selection no longer
     * counts.
     */
    @Override
    public void setValues(ArrayList<?> arrayList) {
        SessionManager sessionManager = new SessionManager(obj_group);
        arr_ParticipantId = (ArrayList<Integer>) arrayList;
        if (arr_ParticipantId == null || arr_ParticipantId.size() == 0) {
            Uttils.showToast(obj_group, "Please select the Members");
            partiId = null;
        } else {
            // The list's toString brackets are stripped and the user's own id is appended. For
            // example, [3, 7] with session id 12 becomes "3, 7, 12".
            partiId = arrayList.toString().replace("[", "").replace("]", "");
            partiId += ", " + sessionManager.getKeyId();
            Log.e("Particpants_inSetValue", String.valueOf(arr_ParticipantId));
            Log.e("str_Particpants_in", partiId);
        }
    }
}
