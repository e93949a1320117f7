/*
 * Lets a signed-in user edit their profile. The form is filled from the SessionManager store,
 * edited through pickers and dialogs, validated, and then sent to the server with or without a new
 * photo. Country, state and city come from three chained web calls. Each pick stores its server id
 * in a field that the next request map and the update map read, and picking a country clears the
 * state and city. A photo comes from the gallery or the camera through onActivityResult and is
 * shrunk to 512 px wide, and the path left in str_ImagePath decides which update call runs. When
 * an update succeeds, the edited values are written back to the session store and the screen
 * closes.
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
import android.provider.MediaStore.MediaColumns;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Adapter.AdapterSelectCity;
import com.dranolix.quickchat.Adapter.AdapterSelectCountry;
import com.dranolix.quickchat.Adapter.AdapterSelectState;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetCityResponse.GetCityDetail;
import com.dranolix.quickchat.Model.GetCityResponse.GetCityResponse;
import com.dranolix.quickchat.Model.GetCountryResponse.GetCountryDetail;
import com.dranolix.quickchat.Model.GetCountryResponse.GetCountryResponse;
import com.dranolix.quickchat.Model.GetStateResponse.GetStateDetail;
import com.dranolix.quickchat.Model.GetStateResponse.GetStateResponse;
import com.dranolix.quickchat.Model.GetUpdateProfileResponse.GetUpdateProfileResponse;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.SoftKeyboardLsnedRelativeLayout;
import com.dranolix.quickchat.Uttils.SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Holds the view references and the selection state shared by the many anonymous listeners;
 * onCreate sets them up in a fixed order.
 */
public class ActivityEditProfile extends Activity {

	/**
	 * The activity itself, kept as the Context handed to dialogs, adapters, toasts and the
	 * SessionManager instances created throughout.
	 */
	ActivityEditProfile obj_EditProfile;
	/**
	 * Root layout that reports soft keyboard show and hide events; setAction uses them to toggle
	 * ll_Bottom.
	 */
	SoftKeyboardLsnedRelativeLayout rl_Main;
	LinearLayout ll_Bottom;
	LinearLayout ll_Back;

	ImageView iv_ProfileImage, iv_Search, iv_more;
	EditText edt_FirstName, edt_LastName, edt_BirthDate, edt_Email,
			edt_Gender, edt_MobileNumber, edt_Country, edt_State, edt_City,
			edt_ProfileStatus;

	Button btn_Update;

	/**
	 * Server ids of the chosen country, state and city. They start from the session store and are
	 * replaced by the picker dialogs. They feed getStateMap and getCityMap and go out in the
	 * update map. Choosing a country resets the state and city ids to empty strings.
	 */
	String str_CountryId, str_StateId, str_CityId;
	/**
	 * Local path of the photo to upload. Any non-null value other than the empty literal makes the
	 * update button send the multipart request; otherwise the text-only update runs. The camera
	 * and gallery branches of onActivityResult set it.
	 */
	String str_ImagePath;
	/**
	 * str_BithDate takes the birth date text when the date field is tapped; str_Day receives the
	 * English weekday name of each accepted pick.
	 */
	String str_BithDate, str_Day;
	/**
	 * Gender code sent to the server, derived from the gender field in getUpdateProfileMap.
	 */
	String str_Gender;
	SessionManager sessionManager;
	TextView txt_Header;
	private ImageLoader imageLoader;

	/**
	 * Request code for the camera intent; onActivityResult switches on it together with the two
	 * file-picking codes below.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	/**
	 * Uri of the file the camera app is told to write to. The camera branch of onActivityResult
	 * reads the path from here, not from the returned Intent. It is therefore saved in
	 * onSaveInstanceState and restored in onCreate in case the activity is rebuilt while the
	 * camera is open.
	 */
	private Uri fileUri;
	String str_FilePath, mCurrentPhotoPath;
	/**
	 * PICKFILE_RESULT_CODE (1) and SELECT_FILE (1888) select different branches in
	 * onActivityResult; the photo dialog's gallery option starts the SELECT_FILE one.
	 */
	private static final int PICKFILE_RESULT_CODE = 1;
	private static final int SELECT_FILE = 1888;

	/**
	 * Both formatters use Locale.US so the dd-MM-yyyy text and the weekday name do not follow the
	 * device locale.
	 */
	SimpleDateFormat dateFormatterInDate, weekDayFormatterInDate;
	/**
	 * Created once in setAction, opening at today's date; the birth date field's click handler
	 * moves it to the typed date before each show.
	 */
	DatePickerDialog datePickerDialog_BirthDate;

	/**
	 * Fixed gender labels; the gender dialog index maps straight into this list.
	 */
	ArrayList<String> list_gender;
	/**
	 * Replaced by each successful fetch; the picker dialogs' item click handlers read the item at
	 * the clicked position from these lists.
	 */
	ArrayList<GetCountryDetail> list_Country;
	ArrayList<GetStateDetail> list_State;
	ArrayList<GetCityDetail> list_City;

	/**
	 * Order matters. findById must run first because getAndSetSessionData and setAction use the
	 * views. addGenderData must come before setAction, whose gender adapter wraps list_gender.
	 * imageLoader must be set before getAndSetSessionData loads the stored photo.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		obj_EditProfile = this;
		imageLoader = ImageLoader.getInstance();
		sessionManager = new SessionManager(obj_EditProfile);

		findById();
		addGenderData();
		getAndSetSessionData();
		setAction();
		// Restores the camera target Uri so a camera result delivered to a recreated activity can
		// still find the photo file.
		if (savedInstanceState != null) {
			fileUri = savedInstanceState.getParcelable("fileUri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate; without it a rebuilt activity would read a null
		// fileUri in the camera branch.
		outState.putParcelable("fileUri", fileUri);
	}

	/**
	 * Two fixed labels. The one chosen is copied into edt_Gender, and getUpdateProfileMap turns
	 * the exact text Male into M and anything else, including an empty field, into F.
	 */
	private void addGenderData() {
		list_gender = new ArrayList<>();
		list_gender.add("Male");
		list_gender.add("Female");

	}

	/**
	 * Fills each field from the session store, passing every value through
	 * Uttils.getTrimmedStringFromAPI. It also keeps the stored ids, so an update made without
	 * touching the pickers resends the same country, state and city ids.
	 */
	private void getAndSetSessionData() {
		SessionManager sessionManager = new SessionManager(obj_EditProfile);
		edt_FirstName.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyFirstname()));
		edt_LastName.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyLastname()));
		edt_MobileNumber.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyMobileNumber()));
		edt_BirthDate.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyBirthdate()));
		edt_Gender.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyGender()));
		edt_Country.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyUserContry()));
		edt_State.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyUserState()));
		edt_City.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyUserCity()));
		edt_Email.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyEmail()));
		edt_ProfileStatus.setText(Uttils.getTrimmedStringFromAPI(sessionManager
				.getKeyProfileStatus()));
		str_CountryId = sessionManager.getKeyUserContryID();
		str_StateId = sessionManager.getKeyUserStateId();
		str_CityId = sessionManager.getKeyUserCityID();

		// The header's search and more icons are hidden on this screen.
		iv_Search = (ImageView) findViewById(R.id.iv_search);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		iv_more.setVisibility(View.GONE);
		iv_Search.setVisibility(View.GONE);

		// The stored value is appended to Constants.str_ImageUrl. The photo loads only when that
		// value is non-empty and the joined string passes Uttils.isValidUrl; otherwise the
		// layout's own image stays in place.
		String str_ImageUrl = Uttils.getTrimmedStringFromAPI(sessionManager.getKeyUserImageUrl());

		if (str_ImageUrl != null && !str_ImageUrl.equals("")){

			if (Uttils.isValidUrl(Constants.str_ImageUrl + str_ImageUrl)){
				imageLoader.displayImage(Constants.str_ImageUrl + str_ImageUrl, iv_ProfileImage, QuickChat.getProductImageDisplayOption(obj_EditProfile));
			}


		}


	}

	/**
	 * Attaches the form's listeners and builds the birth date picker. The state listener is
	 * attached inside the country listener, and the city listener inside the state listener. So
	 * tapping State does nothing until Country has been tapped once, and City does nothing until
	 * State has been tapped with a country shown.
	 */
	private void setAction() {
		
		// The adapter wraps list_gender itself, so the which index in the dialog click handler is
		// a direct index into that list.
		final ArrayAdapter<String> spinner_listGender = new ArrayAdapter<String>(obj_EditProfile ,android.R.layout.simple_spinner_dropdown_item, list_gender);
		
		edt_Gender.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Uttils.hideSoftKeyboard(obj_EditProfile);

				new AlertDialog.Builder(obj_EditProfile)
				.setTitle("Select Gender")
					.setAdapter(spinner_listGender, new DialogInterface.OnClickListener() {
					            public void onClick(DialogInterface dialog, int which) {
					            	
					                edt_Gender.setText(list_gender.get(which));
					                
					                dialog.dismiss();
					            }
					        }
					)
				.create().show();
			}
		});

		ll_Back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		// ll_Bottom is hidden while the soft keyboard is shown and made visible again when it
		// hides.
		rl_Main.addSoftKeyboardLsner(new SoftKeyboardLsner() {

			@Override
			public void onSoftKeyboardShow() {
				Log.d("SoftKeyboard", "Soft keyboard shown");

				ll_Bottom.setVisibility(View.GONE);

			}

			@Override
			public void onSoftKeyboardHide() {
				Log.d("SoftKeyboard", "Soft keyboard hidden");

				ll_Bottom.setVisibility(View.VISIBLE);

			}
		});

		// Tapping the photo opens the gallery or camera choice dialog.
		iv_ProfileImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				selectDialouge();

			}
		});

		// Presets the picker from the field text in dd-MM-yyyy form. Calendar months are
		// zero-based, as updateDate expects, so a March date gives month index 2; the log adds 1
		// back for reading. If the text does not parse, as with an empty field, the exception is
		// printed and the picker opens at its previous date.
		edt_BirthDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				str_BithDate = edt_BirthDate.getText().toString();
				Log.e("Str_BirthDate", str_BithDate);
				DateFormat testDate = new SimpleDateFormat("dd-MM-yyyy");

				Date d;
				try {
					d = testDate.parse(str_BithDate);

					Log.e("Date", String.valueOf(d));

					Calendar calendar = Calendar.getInstance();
					calendar.setTime(d);

					int int_month = calendar.get(Calendar.MONTH);
					int int_year = calendar.get(Calendar.YEAR);
					int int_date = calendar.get(Calendar.DATE);

					Log.e("Month ", String.valueOf(int_month + 1));
					Log.e("year", String.valueOf(int_year));
					Log.e("Date", String.valueOf(int_date));
					datePickerDialog_BirthDate.updateDate(int_year, int_month,
							int_date);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				datePickerDialog_BirthDate.show();
				// With setCancelable(false), a back press does not close the picker.
				datePickerDialog_BirthDate.setCancelable(false);

			}
		});

		// The picker is built once, opening at today's date. Its listener refuses a future date
		// and otherwise writes the date back in dd-MM-yyyy form, which the validation and
		// getUpdateProfileMap read.
		Calendar newCalendar = Calendar.getInstance();
		dateFormatterInDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		weekDayFormatterInDate = new SimpleDateFormat("EEEE", Locale.US);
		datePickerDialog_BirthDate = new DatePickerDialog(obj_EditProfile,
				new DatePickerDialog.OnDateSetListener() {

					@SuppressLint("SimpleDateFormat")
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// Calendar.getInstance keeps the current time of day. A pick of today is
						// therefore compared against a now taken a moment later and passes, while
						// any later day compares greater than now and only shows the toast.
						Calendar newDate = Calendar.getInstance();
						newDate.set(year, monthOfYear, dayOfMonth);

						str_Day = weekDayFormatterInDate.format(newDate
								.getTime());
						Calendar c = Calendar.getInstance();

						if (newDate.compareTo(c) > 0) {
							Uttils.showToast(obj_EditProfile, "Invalid  Date!");

						} else {
							edt_BirthDate.setText(dateFormatterInDate.format(
									newDate.getTime()).toString());

							SimpleDateFormat readdate = new SimpleDateFormat("dd-MM-yyyy");
							SimpleDateFormat writedate = new SimpleDateFormat("yyyy-MM-dd");
							
							try {
								str_BithDate = writedate.format(readdate.parse(str_BithDate));
								System.out.println("date" + str_BithDate);
							} catch (ParseException e) {
								e.printStackTrace();
							}

						}
					}
				}, newCalendar.get(Calendar.YEAR),
				newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));

		// Fetches the full country list on every tap, with a progress dialog shown until the
		// response arrives. The response is checked in order: null body, missing data, success
		// equal to 0. Only after those checks does the list replace list_Country and the picker
		// open.
		edt_Country.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Uttils.isNetworkAvailable(obj_EditProfile)) {
					Uttils.showDialog(obj_EditProfile);
					ApiHandler.getApiService().getCountryListResponse(
							getCountryMap(), new Callback<GetCountryResponse>() {

								@Override
								public void success(GetCountryResponse getCountryResponse, Response response) {
									Uttils.dismissDialog();

									if (getCountryResponse == null) {
										Uttils.showToast(obj_EditProfile,
												getResources().getString(
														R.string.oppsmessages));
									} else if (getCountryResponse.getData() == null) {
										Uttils.showToast(obj_EditProfile,"No , Record Found");
									} else if (getCountryResponse.getSuccess().equals("0")) {
										Uttils.dismissDialog();

										Uttils.showToast(obj_EditProfile ,getCountryResponse.getMsg());
									} else {
										list_Country = new ArrayList<>();
										list_Country = getCountryResponse.getData();

										openSelectCountryDialoug();
									}

								}

								@Override
								public void failure(RetrofitError error) {
									Uttils.dismissDialog();

									Uttils.showToast(obj_EditProfile, error.getMessage());
								}
							});

				} else {
					Uttils.showToast(obj_EditProfile, getResources().getString(
							R.string.nointernet));
				}

				// Attached each time the country handler runs, whether or not the fetch succeeded,
				// and it replaces any state listener from an earlier tap.
				edt_State.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// A state list needs a country, so an empty country field only shows a
						// toast.
						if (!edt_Country.getText().toString().equals("")
								&& edt_Country.getText().toString() != null) {

							if (Uttils.isNetworkAvailable(obj_EditProfile)) {
								Uttils.showDialog(obj_EditProfile);
								// The request sends str_CountryId through getStateMap, and the
								// same response checks as for countries gate getStateFromCountry.
								ApiHandler.getApiService().getStateListResponse(
														getStateMap(),
														new Callback<GetStateResponse>() {

															@Override
															public void failure(
																	RetrofitError error) {
																Uttils.dismissDialog();

																Uttils.showToast(
																		obj_EditProfile,
																		error.getMessage());

															}

															@Override
															public void success(
																	GetStateResponse getStateResponse,
																	Response response) {
																Uttils.dismissDialog();

																if (getStateResponse == null) {
																	Uttils.showToast(
																			obj_EditProfile,
																			getResources()
																					.getString(
																							R.string.oppsmessages));

																} else if (getStateResponse.getData() == null) {
																	Uttils.showToast(
																			obj_EditProfile,
																			"No , Record Found");
																} else if (getStateResponse.getSuccess().equals(
																				"0")) {
																	Uttils.dismissDialog();

																	Uttils.showToast(
																			obj_EditProfile,
																			getStateResponse.getMsg());
																} else {

																	list_State = new ArrayList<>();
																	list_State = getStateResponse.getData();

																	getStateFromCountry();
																}

															}
														});
							} else {
								Uttils.showToast(obj_EditProfile, getResources().getString(R.string.nointernet));

							}

							// The city listener is attached only when the state tap found a
							// non-empty country field, replacing any earlier city listener.
							edt_City.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// An empty state field blocks the city request with a toast.
									if (!edt_State.getText().toString().equals("")
											&& edt_State.getText().toString() != null) {

										if (Uttils.isNetworkAvailable(obj_EditProfile)) {
											Uttils.showDialog(obj_EditProfile);
											// getCityMap sends the current str_StateId. A
											// successful response replaces list_City and opens the
											// city picker below.
											ApiHandler
													.getApiService()
													.getCityListResponse(
															getCityMap(),
															new Callback<GetCityResponse>() {

																@Override
																public void failure(
																		RetrofitError error) {
																	Uttils.dismissDialog();

																	Uttils.showToast(obj_EditProfile,
																					error.getMessage());

																}

																@Override
																public void success(
																		GetCityResponse getCityResponse,
																		Response response) {
																	Uttils.dismissDialog();

																	if (getCityResponse == null) {

																		Uttils.showToast(
																				obj_EditProfile,
																				getResources()
																						.getString(
																								R.string.oppsmessages));

																	} else if (getCityResponse
																			.getData() == null) {
																		Uttils.showToast(
																				obj_EditProfile,
																				"No , Record Found");
																	} else if (getCityResponse.getSuccess().equals(
																					"0")) {
																		Uttils.dismissDialog();

																		Uttils.showToast(
																				obj_EditProfile,
																				getCityResponse.getMsg());
																	} else {

																		list_City =new ArrayList<>();
																		list_City = getCityResponse.getData();

																		openSelectCityDialoug();
																	}

																}
															});
										}

									} else {
										Uttils.showToast(obj_EditProfile,
												"Please Select Your State First");
									}

								}

								// Private to this anonymous listener, so only the city click path
								// can open it. It builds a titleless, centred dialog from the
								// shared picker layout, sized to half the screen height and the
								// screen width less 100 px; a 1080 by 1920 screen gives 980 by
								// 960.
								private void openSelectCityDialoug() {

									final Dialog dialoug_SelectCity = new Dialog (obj_EditProfile);
									dialoug_SelectCity
											.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialoug_SelectCity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									dialoug_SelectCity.getWindow().setGravity(Gravity.CENTER);
									dialoug_SelectCity.setCanceledOnTouchOutside(false);
									dialoug_SelectCity.setContentView(R.layout.diloug_select_country);

									DisplayMetrics displaymetrics = new DisplayMetrics();
									getWindowManager().getDefaultDisplay() .getMetrics(displaymetrics);
									int height = (displaymetrics.heightPixels / 2);
									int width = displaymetrics.widthPixels - 100;

									TextView txt_title_dialog = (TextView) dialoug_SelectCity.findViewById(R.id.txt_title_dialog);
									txt_title_dialog.setText("Select City");

									ListView lv_SelectCity = (ListView) dialoug_SelectCity.findViewById(R.id.lv_select_state);

									final EditText edt_SearchCity = (EditText) dialoug_SelectCity.findViewById(R.id.edt_Search);
									edt_SearchCity.setText("");

									// Typing in the search box calls the adapter's filter with the
									// current text on every change.
									final AdapterSelectCity adp_SelectCity = new AdapterSelectCity(obj_EditProfile, list_City);
									lv_SelectCity.setAdapter(adp_SelectCity);

									lv_SelectCity.setOnItemClickListener(new OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

											// Picking a city stores its name for display and its
											// id for the update map, then closes the dialog.
											edt_City.setText(list_City.get(position).getName());
											str_CityId = list_City.get(position).getId();

											if (dialoug_SelectCity != null && dialoug_SelectCity.isShowing()){
												dialoug_SelectCity.dismiss();
											}
										}
									});

									edt_SearchCity.addTextChangedListener(new TextWatcher() {

										@Override
										public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
											adp_SelectCity.filter(cs.toString());

										}

										@Override
										public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {

										}

										@Override
										public void afterTextChanged(Editable arg0) {

										}
									});

									edt_SearchCity.setOnTouchListener(new OnTouchListener() {
										@Override
										public boolean onTouch(View view,MotionEvent event) {
											// getCompoundDrawables returns the left, top, right
											// and bottom drawables in that order, so index 2 is
											// the right-hand icon.
											final int DRAWABLE_RIGHT = 2;

											if (event.getAction() == MotionEvent.ACTION_UP) {
												// clear the search text when the right drawable is tapped
												if (event.getRawX() >= (edt_SearchCity.getRight() - edt_SearchCity.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
													edt_SearchCity.setText("");

													// Returning true consumes the touch so the tap on
													// the icon is not also handled as a tap in the text.
													// The false below lets other touches reach the field
													// as usual.
													return true;
												}
											}
											return false;
										}

									});

									// The fixed size is applied after setContentView and before
									// show, so it overrides the layout's own size.
									dialoug_SelectCity.getWindow().setLayout(width, height);
									dialoug_SelectCity.show();
								}

							});

						} else {
							Uttils.showToast(obj_EditProfile,
									"Please Select Your Country First");
						}
					}
				});
			}
		});

		// Checks the fields in this order and stops at the first failure with its own toast:
		// status, first name, last name, mobile, birth date, country, state, city. The mobile
		// number needs at least 10 characters, since lengths up to 9 are refused. Email and gender
		// are not checked.
		btn_Update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String str_FirstName = edt_FirstName.getText().toString();
				String str_LastName = edt_LastName.getText().toString();
				String str_MobileNumber = edt_MobileNumber.getText().toString();
				String str_BirthDate = edt_BirthDate.getText().toString();
				String str_Countrty = edt_Country.getText().toString();
				String str_State = edt_State.getText().toString();
				String str_CityName = edt_City.getText().toString();
				String str_ProfileStatus = edt_ProfileStatus.getText().toString();

				if (str_ProfileStatus == null || str_ProfileStatus.equals("")) {
					Uttils.showToast(obj_EditProfile,
							"Please Enter Your Profile Status");
				} else if (str_FirstName == null || str_FirstName.equals("")) {
					Uttils.showToast(obj_EditProfile,
							"Please Enter Your First Name");
				} else if (str_LastName == null || str_LastName.equals("")) {
					Uttils.showToast(obj_EditProfile,
							"Please Enter Your Last Name");
				} else if (str_MobileNumber == null
						|| str_MobileNumber.equals("")
						|| str_MobileNumber.length() <= 9) {
					Uttils.showToast(obj_EditProfile,
							"Please Enter Your Mobile No");
				} else if (str_BirthDate == null || str_BirthDate.equals("")) {
					Uttils.showToast(obj_EditProfile,
							"Please Select Your Birth Date");
				} else if (str_Countrty == null || str_Countrty.equals("")) {
					Uttils.showToast(obj_EditProfile,
							"Please Select Your Country");

				} else if (str_State == null || str_State.equals("")) {
					Uttils.showToast(obj_EditProfile,
							"Please Select Your State");
				} else if (str_CityName == null || str_CityName.equals("")) {
					Uttils.showToast(obj_EditProfile, "Please Select Your City");
				} else {

					// A chosen photo path selects the multipart request; otherwise the text-only
					// request is sent.
					if (str_ImagePath != null && str_ImagePath != "") {
						updateProfilewithImage();

					} else {
						updateProfilewitoutImage();
					}
				}

			}
		});

	}

	/**
	 * Sends the profile map without a file. A null body or a null success value shows the generic
	 * error string, and success equal to 0 shows the server message. Any other success stores a
	 * returned image name, writes the form back to the session store, shows the message and closes
	 * the activity.
	 */
	private void updateProfilewitoutImage() {

		if (Uttils.isNetworkAvailable(obj_EditProfile)) {
			Uttils.showDialog(obj_EditProfile);
			ApiHandler.getApiService().getUpdateProfileWithoutImageResponse(
					getUpdateProfileMap(),
					new Callback<GetUpdateProfileResponse>() {

						@Override
						public void failure(RetrofitError error) {

							Uttils.dismissDialog();

							Uttils.showToast(obj_EditProfile, error.getMessage());

						}

						@Override
						public void success(GetUpdateProfileResponse getUpdateProfileResponse,Response arg1) {
							Uttils.dismissDialog();
							if (getUpdateProfileResponse == null) {
								Uttils.showToast(obj_EditProfile,
										getResources().getString(R.string.oppsmessages));
							} else if (getUpdateProfileResponse.getSuccess() == null) {
								Uttils.showToast(obj_EditProfile,
										getResources().getString(R.string.oppsmessages));
							} else if (getUpdateProfileResponse.getSuccess().equals("0")) {
								Uttils.showToast(obj_EditProfile, getUpdateProfileResponse.getMsg());
							} else {
								// The image name goes through the sessionManager field; the other
								// values use a new SessionManager on the same context.
								if (getUpdateProfileResponse.getImgname() != null && !getUpdateProfileResponse.getImgname().equals("")){
									sessionManager.setKeyUserImageUrl(getUpdateProfileResponse.getImgname());
								}

								SessionManager sessionManager2 = new SessionManager(obj_EditProfile);

								// The session keeps the displayed texts, including the birth date
								// in dd-MM-yyyy form, while the server received yyyy-MM-dd from
								// getUpdateProfileMap.
								sessionManager2.setKeyFirstname(Uttils.getTrimmedStringFromAPI(edt_FirstName.getText().toString().trim()));
								sessionManager2.setKeyLastname(Uttils.getTrimmedStringFromAPI(edt_LastName.getText().toString().trim()));
								sessionManager2.setKeyMobileNumber(Uttils.getTrimmedStringFromAPI(edt_MobileNumber.getText().toString().trim()));
								Log.e("Birthdate", edt_BirthDate.getText().toString().trim());
								sessionManager2.setKeyBirthdate(Uttils.getTrimmedStringFromAPI(edt_BirthDate.getText().toString().trim()));
								sessionManager2.setKeyUserContry(Uttils.getTrimmedStringFromAPI(edt_Country.getText().toString().trim()));
								sessionManager2.setKeyUserState(Uttils.getTrimmedStringFromAPI(edt_State.getText().toString().trim()));
								sessionManager2.setKeyUserCity(Uttils.getTrimmedStringFromAPI(edt_City.getText().toString().trim()));
								sessionManager2.setKeyGender(Uttils.getTrimmedStringFromAPI(edt_Gender.getText().toString().trim()));
								sessionManager2.setKeyProfileStatus(Uttils.getTrimmedStringFromAPI(edt_ProfileStatus.getText().toString().trim()));
								// The ids saved here are the ones just sent, so the next visit to
								// this screen resends them unless a picker changes them.
								sessionManager2.setKeyUserContryID(Uttils.getTrimmedStringFromAPI(str_CountryId));
								sessionManager2.setKeyUserStateID(Uttils.getTrimmedStringFromAPI(str_StateId));
								sessionManager2.setKeyUserCityID(Uttils.getTrimmedStringFromAPI(str_CityId));

								Uttils.showToast(obj_EditProfile,getUpdateProfileResponse.getMsg());
								finish();
							}

						}

					});
		}
	}

	private void updateProfilewithImage() {

		if (Uttils.isNetworkAvailable(obj_EditProfile)) {
			Uttils.showDialog(obj_EditProfile);

			// The File is built from the path alone; Retrofit reads it when the request is sent.
			TypedFile typedFile = new TypedFile("image/*", new File(str_ImagePath));

			ApiHandler.getApiService().getUpdateProfileWithImageResponse(
					getUpdateProfileMap(), typedFile,
					new Callback<GetUpdateProfileResponse>() {

						@Override
						public void success(GetUpdateProfileResponse getUpdateProfileResponse, Response response) {
							Uttils.dismissDialog();

							if (getUpdateProfileResponse == null) {
								Uttils.showToast(obj_EditProfile,
										getResources().getString(R.string.oppsmessages));
							} else if (getUpdateProfileResponse.getSuccess() == null) {
								Uttils.showToast(obj_EditProfile,
										getResources().getString(R.string.oppsmessages));
							} else if (getUpdateProfileResponse.getSuccess().equals("0")) {
								Uttils.showToast(obj_EditProfile, getUpdateProfileResponse.getMsg());
							} else {

								// The returned name replaces the stored image suffix, which
								// getAndSetSessionData appends to Constants.str_ImageUrl the next
								// time this screen opens.
								if (getUpdateProfileResponse.getImgname() != null&& !getUpdateProfileResponse.getImgname().equals("")) {
									sessionManager.setKeyUserImageUrl(getUpdateProfileResponse.getImgname());
								}

								SessionManager sessionManager2 = new SessionManager(obj_EditProfile);

								sessionManager2.setKeyFirstname(Uttils.getTrimmedStringFromAPI(edt_FirstName.getText().toString().trim()));
								sessionManager2.setKeyLastname(Uttils.getTrimmedStringFromAPI(edt_LastName.getText().toString().trim()));
								sessionManager2.setKeyMobileNumber(Uttils.getTrimmedStringFromAPI(edt_MobileNumber.getText().toString().trim()));
								Log.e("Birthdate", edt_BirthDate.getText().toString().trim());
								sessionManager2.setKeyBirthdate(Uttils.getTrimmedStringFromAPI(edt_BirthDate.getText().toString().trim()));
								sessionManager2.setKeyUserContry(Uttils.getTrimmedStringFromAPI(edt_Country.getText().toString().trim()));
								sessionManager2.setKeyUserState(Uttils.getTrimmedStringFromAPI(edt_State.getText().toString().trim()));
								sessionManager2.setKeyUserCity(Uttils.getTrimmedStringFromAPI(edt_City.getText().toString().trim()));
								sessionManager2.setKeyGender(Uttils.getTrimmedStringFromAPI(edt_Gender.getText().toString().trim()));
								sessionManager2.setKeyProfileStatus(Uttils.getTrimmedStringFromAPI(edt_ProfileStatus.getText().toString().trim()));
								sessionManager2.setKeyUserContryID(Uttils.getTrimmedStringFromAPI(str_CountryId));
								sessionManager2.setKeyUserStateID(Uttils.getTrimmedStringFromAPI(str_StateId));
								sessionManager2.setKeyUserCityID(Uttils.getTrimmedStringFromAPI(str_CityId));

								Uttils.showToast(obj_EditProfile,getUpdateProfileResponse.getMsg());
								finish();
							}

						}

						@Override
						public void failure(RetrofitError error) {
							Uttils.dismissDialog();
							Uttils.showToast(obj_EditProfile, error.getMessage());
						}

					});
		} else {
			Uttils.showToast(obj_EditProfile,getResources().getString(R.string.nointernet));
		}

	}
	
	/**
	 * Opens the state picker over list_State with the same layout and sizing as the country and
	 * city pickers. Picking a state stores its trimmed name and its id, which getCityMap sends
	 * next. Unlike the country picker, it leaves the city text and id as they were.
	 */
	private void getStateFromCountry() {
		
		final Dialog dialoug_SelectState = new Dialog(obj_EditProfile);
		dialoug_SelectState.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoug_SelectState.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialoug_SelectState.getWindow().setGravity(Gravity.CENTER);
		dialoug_SelectState.setCanceledOnTouchOutside(false);
		dialoug_SelectState.setContentView(R.layout.diloug_select_country);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = (displaymetrics.heightPixels / 2);
		int width = displaymetrics.widthPixels - 100;

		TextView txt_title_dialog = (TextView) dialoug_SelectState .findViewById(R.id.txt_title_dialog);
		txt_title_dialog.setText("Select State");

		ListView lv_SelectState = (ListView) dialoug_SelectState.findViewById(R.id.lv_select_state);
		
		final EditText edt_SearchState = (EditText) dialoug_SelectState.findViewById(R.id.edt_Search);
		edt_SearchState.setText("");
		// Unlike the other two pickers, the state search box asks the keyboard to capitalise each
		// word.
		edt_SearchState.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		final AdapterSelectState adp_SelectAdapter = new AdapterSelectState(obj_EditProfile,list_State);
		lv_SelectState.setAdapter(adp_SelectAdapter);

		edt_SearchState.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,int arg3) {
				adp_SelectAdapter.filter(cs.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		edt_SearchState.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				if (event.getAction() == MotionEvent.ACTION_UP) {
					// clear the search text when the right drawable is tapped
					if (event.getRawX() >= (edt_SearchState.getRight() - edt_SearchState
							.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
							.width())) {
						edt_SearchState.setText("");
						return true;
					}
				}
				return false;
			}

		});

		// The clicked position indexes list_State, the list most recently returned by the state
		// request.
		lv_SelectState.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				edt_State.setText(Uttils.getTrimmedStringFromAPI(list_State.get(position).getName()));
				
				
				str_StateId = list_State.get(position).getId();

				if (dialoug_SelectState != null
						&& dialoug_SelectState.isShowing()) {
					dialoug_SelectState.dismiss();
				}

			}
		});

		dialoug_SelectState.getWindow().setLayout(width, height);
		dialoug_SelectState.show();
		
	}

	/**
	 * Builds the update request. The birth date text is reordered from day-month-year to
	 * year-month-day for the server, and the gender label is mapped to M or F. The user id and
	 * token come from the session store. Country, state and city are sent as ids, not as the
	 * visible names.
	 */
	private Map<String, String> getUpdateProfileMap() {

		Date initDate = null;
		try {
			// The pattern must match the dd-MM-yyyy text that the date picker writes into the
			// field.
			initDate = new SimpleDateFormat("dd-MM-yyyy").parse(edt_BirthDate.getText().toString().trim());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String parsedDate = formatter.format(initDate);

		Log.e("DateFormatted", parsedDate);

		Map<String, String> map = new HashMap<>();
		SessionManager sessionManager = new SessionManager(obj_EditProfile);

		if (edt_Gender.getText().toString().equals("Male")){
			str_Gender = "M";
		}else {
			str_Gender = "F";
		}
		
		// userid and token identify the session to the server; the other keys carry the edited
		// values.
		map.put("userid", sessionManager.getKeyId());
		map.put("firstname", edt_FirstName.getText().toString().trim());
		map.put("lastname", edt_LastName.getText().toString());
		map.put("birthdate", parsedDate);
		map.put("country", str_CountryId);
		map.put("state", str_StateId);
		map.put("city", str_CityId);
		map.put("gender", str_Gender);
		map.put("statusmsg", edt_ProfileStatus.getText().toString().trim());
		map.put("token", sessionManager.getKeyUserToken());
		map.put("mobileno", edt_MobileNumber.getText().toString().trim());

		// only the keys are logged, the map holds the user token
		Log.e("RegistarationMap", "" + map.keySet());

		return map;
	}

	/**
	 * Opens the country picker over list_Country. Picking a country clears the state and city
	 * texts and ids, so a state or city of the old country is never sent with the new one;
	 * validation then refuses the update until both are chosen again.
	 */
	private void openSelectCountryDialoug() {

		final Dialog dialoug_SelectCountry = new Dialog(obj_EditProfile);
		dialoug_SelectCountry.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoug_SelectCountry.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialoug_SelectCountry.getWindow().setGravity(Gravity.CENTER);
		dialoug_SelectCountry.setCanceledOnTouchOutside(false);
		dialoug_SelectCountry.setContentView(R.layout.diloug_select_country);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = (displaymetrics.heightPixels / 2);
		int width = displaymetrics.widthPixels - 100;

		TextView txt_title_dialog = (TextView) dialoug_SelectCountry .findViewById(R.id.txt_title_dialog);
		txt_title_dialog.setText("Select Country");

		ListView lv_SelectCountry = (ListView) dialoug_SelectCountry
				.findViewById(R.id.lv_select_state);
		final EditText edt_SearchContry = (EditText) dialoug_SelectCountry
				.findViewById(R.id.edt_Search);
		edt_SearchContry.setText("");
		final AdapterSelectCountry adp_SelectCountry = new AdapterSelectCountry(
				obj_EditProfile, list_Country);
		lv_SelectCountry.setAdapter(adp_SelectCountry);

		edt_SearchContry.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				adp_SelectCountry.filter(cs.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		lv_SelectCountry.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				edt_Country.setText(list_Country.get(position).getName());
				str_CountryId = list_Country.get(position).getId();
				edt_State.setText("");
				edt_City.setText("");
				// Empty ids here mean getStateMap starts from the new country only.
				str_StateId = "";
				str_CityId = "";

				if (dialoug_SelectCountry != null
						&& dialoug_SelectCountry.isShowing()) {
					dialoug_SelectCountry.dismiss();
				}

			}

		});

		edt_SearchContry.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				if (event.getAction() == MotionEvent.ACTION_UP) {
					// clear the search text when the right drawable is tapped
					if (event.getRawX() >= (edt_SearchContry.getRight() - edt_SearchContry
							.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
							.width())) {
						edt_SearchContry.setText("");

						return true;
					}
				}
				return false;
			}

		});

		dialoug_SelectCountry.getWindow().setLayout(width, height);
		dialoug_SelectCountry.show();
	}

	/**
	 * The country list request takes no parameters, so the map stays empty.
	 */
	private Map<String, String> getCountryMap() {
		Map<String, String> map = new HashMap<>();

		return map;
	}

	/**
	 * Sends the id set by the country picker, or the session's stored id when no country has been
	 * picked on this visit.
	 */
	private Map<String, String> getStateMap() {
		Map<String, String> map = new HashMap<>();

		map.put("CountryId", str_CountryId);

		Log.e("StateMap", map.toString());

		return map;
	}

	/**
	 * Sends the id set by the state picker, or the session's stored id when no state has been
	 * picked on this visit.
	 */
	private Map<String, String> getCityMap() {
		Map<String, String> map = new HashMap<>();

		map.put("StateId", str_StateId);
		Log.e("CityMap", map.toString());

		return map;
	}

	/**
	 * Shows a bottom-anchored dialog with gallery, camera and cancel options, animated with the
	 * animationdialog style. Each option dismisses the dialog after starting its flow, and the
	 * result arrives in onActivityResult.
	 */
	private void selectDialouge() {

		final Dialog dialoug_SelectImage = new Dialog(obj_EditProfile);
		dialoug_SelectImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoug_SelectImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialoug_SelectImage.getWindow().setGravity(Gravity.BOTTOM);
		dialoug_SelectImage.setCanceledOnTouchOutside(false);
		dialoug_SelectImage.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
		dialoug_SelectImage.setContentView(R.layout.dialog_add_image);

		final LinearLayout ll_main = (LinearLayout) dialoug_SelectImage.findViewById(R.id.ll_Main);
		LinearLayout ll_Gallery = (LinearLayout) dialoug_SelectImage .findViewById(R.id.ll_Gallery);
		LinearLayout ll_Camera = (LinearLayout) dialoug_SelectImage .findViewById(R.id.ll_Camera);
		LinearLayout ll_Cancel = (LinearLayout) dialoug_SelectImage .findViewById(R.id.ll_Cancel);

		ll_Gallery.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// ACTION_PICK on the external image collection, wrapped in a chooser; the result
				// returns under SELECT_FILE (1888).
				Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
				dialoug_SelectImage.dismiss();
			}
		});

		ll_Camera.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
				dialoug_SelectImage.dismiss();
			}
		});

		ll_Cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dialoug_SelectImage.dismiss();
			}
		});

		// The content's height is known only after layout, so a one-shot global layout listener
		// sizes the window to the full screen width and the measured content height. It removes
		// itself first so the layout pass caused by setLayout does not run it again.
		ViewTreeObserver vto = ll_main.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			int ll_height, width, height;

			@Override
			public void onGlobalLayout() {
				// Before Jelly Bean only the older removeGlobalOnLayoutListener name exists.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				width = ll_main.getMeasuredWidth();
				ll_height = ll_main.getMeasuredHeight();

				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

				height = ll_height;
				width = displaymetrics.widthPixels;

				dialoug_SelectImage.getWindow().setLayout(width, height);
			}
		});

		dialoug_SelectImage.show();
	}
	
	/**
	 * Starts the camera only when an app resolves ACTION_IMAGE_CAPTURE and Uttils.createImageFile
	 * succeeds. The new file's Uri goes into EXTRA_OUTPUT so the camera writes the full photo
	 * there, and fileUri keeps it for onActivityResult. If either check fails, nothing starts and
	 * no message is shown.
	 */
	private void dispatchTakePictureIntent(int requestImageCapture) {

		Uttils.isDeviceSupportCamera(obj_EditProfile);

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
				// mCurrentPhotoPath and fileUri both point at the file the camera app will fill.
				mCurrentPhotoPath = photoFile.getAbsolutePath();
				fileUri = Uri.fromFile(photoFile);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);

				startActivityForResult(takePictureIntent, requestImageCapture);
			}
		}
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled capture or pick leaves str_ImagePath and the shown
	 * photo as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICKFILE_RESULT_CODE:
				if (resultCode == -1) {
					// This branch keeps the returned Uri path in str_FilePath and empties
					// str_ImagePath, so the next update goes out without an image.
					str_FilePath = data.getData().getPath();
					str_ImagePath = "";
				}
				break;
			case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:

				// The path of the file given to the camera in EXTRA_OUTPUT. fileUri may have come
				// back from the saved state if the activity was rebuilt.
				str_ImagePath = fileUri.getPath();
				Log.e("Camera Image Path", str_ImagePath);
				if (str_ImagePath != null && !str_ImagePath.equals("")) {
					Bitmap bmp_seletedImage = Uttils.setFullImageFromFilePath (iv_ProfileImage, str_ImagePath);

					Log.e("bmp_Selected ",String.valueOf(bmp_seletedImage));

					iv_ProfileImage.setImageBitmap(bmp_seletedImage);

					// Scale the image down to 512 px width
					int nh = (int) (bmp_seletedImage.getHeight() * (512.0 / bmp_seletedImage .getWidth()));
					// The width is forced to 512 and the height keeps the aspect ratio; a 3000 by
					// 4000 photo gives nh = 4000 × 512 / 3000, which is 682 after the int cast.
					Bitmap scaled = Bitmap.createScaledBitmap(bmp_seletedImage, 512, nh, true);
					iv_ProfileImage.setImageBitmap(scaled);

					// As with the gallery path, the upload uses the saved 512 px copy, not the
					// full-size camera file, when the copy was saved.
					if (createDirectoryAndSaveFile(scaled, "Registration.png"))
						str_ImagePath = Environment.getExternalStorageDirectory()
								+ File.separator + "QuichChat" + File.separator
								+ "Registration.png";
					
					Log.e("You are all set", "Set");

					// Emptying str_FilePath leaves str_ImagePath as the one description of the
					// chosen photo.
					str_FilePath = "";
				}
				break;

			case SELECT_FILE:

				// The gallery result carries a content Uri, which is resolved to a file path
				// below.
				Uri selectedImageUri = data.getData();

				String[] projection = { MediaColumns.DATA };
				// managedQuery asks the provider for the MediaColumns.DATA column, the file path,
				// and leaves the cursor's lifecycle to the activity.
				Cursor cursor = managedQuery(selectedImageUri, projection, null,
						null, null);

				int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
				cursor.moveToFirst();

				String selectedImagePath = cursor.getString(column_index);
				// A provider that has no file path returns null. A toast is shown and any earlier
				// photo choice is kept.
				if (selectedImagePath == null) {
					Uttils.showToast(obj_EditProfile, "Unable to load this image");
					break;
				}

				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode reads the image size without loading the pixels, so the
				// sample size can be chosen first.
				options.inJustDecodeBounds = true;

				BitmapFactory.decodeFile(selectedImagePath, options);
				// The sample size doubles while both halved sides stay at least 200 px. A 1600 by
				// 1200 image goes to 2 (800 and 600 pass), then to 4 (400 and 300 pass), then
				// stops at 200 by 150, so it decodes at about 400 by 300.
				int scale = 1;
				while (options.outWidth / scale / 2 >= 200
						&& options.outHeight / scale / 2 >= 200)
					scale *= 2;
				options.inSampleSize = scale;
				options.inJustDecodeBounds = false;
				// The picked file stays as the upload path if saving the rescaled copy below
				// fails.
				str_ImagePath = selectedImagePath;
				str_FilePath = "";

				Log.e("Image Path", str_ImagePath);

				Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, options);

				// The width is forced to 512 and the height keeps the ratio; the 400 by 300 decode
				// above gives nh = 300 × 512 / 400 = 384.
				int nh = (int) (bm.getHeight() * (512.0 / bm.getWidth()));
				Bitmap scaled = Bitmap.createScaledBitmap(bm, 512, nh, true);
				iv_ProfileImage.setImageBitmap(scaled);

				// When the rescaled copy was written just above, the upload path points at it, not
				// at the file picked from the gallery.
				if (createDirectoryAndSaveFile(scaled, "Registration.png"))
					str_ImagePath = Environment.getExternalStorageDirectory() + File.separator + "QuichChat"
							+ File.separator + "Registration.png";

				break;

			default:
				break;
			}

		}
	}
	
	/**
	 * Writes the bitmap into a QuichChat folder on external storage. Each call replaces the single
	 * file of that name, so only the latest choice is kept. Returns whether the copy was written.
	 */
	private boolean createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {

		// mkdirs creates any missing parent folders; its result is not checked, so a failure shows
		// up when the stream is opened below.
		File direct = new File(Environment.getExternalStorageDirectory()+ "/QuichChat");
		if (!direct.exists()) {
			direct.mkdirs();
		}

		File file = new File(direct, fileName);
		// An existing file of the same name is removed first, so the new write starts from an
		// empty file.
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Written at the highest JPEG quality. Any exception deletes the partial file and
			// returns false, so callers keep their earlier path.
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
	
	/**
	 * Binds the views the activity uses and sets the header title to Profile; it must run before
	 * any other setup reads these fields.
	 */
	private void findById() {

		txt_Header = (TextView) findViewById(R.id.txt_Header);
		 txt_Header.setText("Profile");

		iv_ProfileImage = (ImageView) findViewById(R.id.iv_Profile);
		edt_ProfileStatus = (EditText) findViewById(R.id.edt_Profilestatus);
		edt_FirstName = (EditText) findViewById(R.id.edt_FirstName);
		edt_LastName = (EditText) findViewById(R.id.edt_LastName);
		edt_BirthDate = (EditText) findViewById(R.id.edt_BirthDate);
		edt_Email = (EditText) findViewById(R.id.edt_Email);
		edt_Gender = (EditText) findViewById(R.id.edt_Gender);
		edt_MobileNumber = (EditText) findViewById(R.id.edt_MobileNumber);
		edt_Country = (EditText) findViewById(R.id.edt_Country);
		edt_State = (EditText) findViewById(R.id.edt_State);
		edt_City = (EditText) findViewById(R.id.edt_City);

		btn_Update = (Button) findViewById(R.id.btn_Update);
		rl_Main = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.rl_main);
		ll_Bottom = (LinearLayout) findViewById(R.id.ll_Bottom);

		ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
		// The shared header's back area is made visible here, and setAction makes it finish the
		// activity.
		ll_Back.setVisibility(View.VISIBLE);

	}
}
