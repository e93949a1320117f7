/*
 * Login screen that signs a user in by email and password, through Facebook, or through Google.
 * Email login and Facebook login both end at the app's own login web service. The Facebook path
 * first reads the profile through the Graph API, then calls the registration service, and on
 * success or an "already exists" reply it goes on to the same login call. A successful login
 * writes the returned profile into SessionManager, opens ActivityHome and finishes this screen.
 * Google sign-in launches an intent whose result arrives in onActivityResult, alongside
 * Facebook's, and then signs in to Firebase with the Google ID token.
 */
package com.dranolix.quickchat.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.dranolix.quickchat.Model.GetLoginResponse.GetLoginResponse;
import com.dranolix.quickchat.Model.GetRegistrationResponse.GetRegistrationResponse;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.SoftKeyboardLsnedRelativeLayout;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.Webservice.ApiHandler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityLogin extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Alias of this activity, used as the Context inside anonymous listeners and callbacks, where
     * a bare this would refer to the inner object instead.
     */
    ActivityLogin obj_Login;
    TextView txt_ForgotPassword, txt_OrLogin, txt_SignUp;
    EditText edt_Email, edt_Password;
    Button btn_Login;
    LinearLayout ll_Bottom, ll_LoginWithFb, ll_LoginWithGoogle;
    /**
     * Root layout that reports when the soft keyboard shows or hides; setAcion uses it to toggle
     * ll_Bottom.
     */
    SoftKeyboardLsnedRelativeLayout rl_Main;
    /**
     * onActivityResult forwards every result here, and this hands Facebook's login result to the
     * callback that getFacebookUserInfo registered.
     */
    CallbackManager fbCallbackManager;
    LoginManager fbLoginManager;
    /**
     * Created in onCreate, but the login success handlers build their own local SessionManager
     * rather than using this one.
     */
    SessionManager sessionManager;

    /**
     * Stays null until the first successful Google sign-in result, when firebaseAuthWithGoogle
     * creates it on demand through firebaseAuth.
     */
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to pick the
     * Google result out from others such as Facebook's.
     */
    private static final int RC_SIGN_IN = 7;
    /**
     * Built once in googleSignInOption; signInwithGplus needs it to create the sign-in intent.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        // Relaxes the calling thread's StrictMode policy so that disk and network work done on the
        // main thread is not flagged or penalised.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Must be set before SessionManager and the setup methods below, which all pass it as
        // their Context.
        obj_Login = this;
        sessionManager = new SessionManager(obj_Login);

        // The callback manager must exist before getFacebookUserInfo registers with it and before
        // onActivityResult forwards to it, or those calls hit a null field.
        fbLoginManager = LoginManager.getInstance();
        fbCallbackManager = CallbackManager.Factory.create();

        // findById has to run first, because setFront and setAcion use the views it looks up.
        findById();
        setFront();
        setAcion();

        // Only writes the signing-key hashes to the log; nothing else reads the result.
        getKeyHash();

        // Built here so the Google client exists before the Google button can be clicked.
        googleSignInOption();

    }

    /**
     * Fetches the FirebaseAuth singleton into mAuth and builds a listener that logs a signed-in
     * user's uid, display name and email, or a sign-out line when there is no current user.
     */
    private void firebaseAuth(){
        mAuth = FirebaseAuth.getInstance();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("Signed in", "onAuthStateChanged:signed_in:" + user.getUid());
                    // Log calls reject a null message, so the optional display name is checked
                    // before it is logged.
                    if (user.getDisplayName() != null){
                        Log.e("UserName", user.getDisplayName());
                    }
                    Log.e("Email", user.getEmail());
                }else {
                    // User is signed out
                    Log.d("SignOut", "onAuthStateChanged:signed_out");
                }

            }
        };

    }

    /**
     * Requests an ID token for the app's web client id and the user's email;
     * firebaseAuthWithGoogle later turns that ID token into a Firebase credential, so dropping
     * requestIdToken would leave it with no token.
     */
    private void googleSignInOption() {
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle;
        // the anonymous failure listener does nothing, so connection failures pass silently.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Each cast must match the view type declared in login_activity, or it throws
     * ClassCastException at startup.
     */
    private void findById() {
        txt_ForgotPassword = (TextView) findViewById(R.id.txt_ForgotPassword);
        txt_OrLogin = (TextView) findViewById(R.id.txt_or_login_with);
        edt_Email = (EditText) findViewById(R.id.edt_Email);
        edt_Password = (EditText) findViewById(R.id.edt_Password);
        btn_Login = (Button) findViewById(R.id.btn_Login);
        txt_SignUp = (TextView) findViewById(R.id.txt_SignUp);
        ll_Bottom = (LinearLayout) findViewById(R.id.ll_Bottom);
        ll_LoginWithFb = (LinearLayout) findViewById(R.id.ll_LoginWithFb);
        ll_LoginWithGoogle = (LinearLayout) findViewById(R.id.ll_LoginWithGoogle);
        rl_Main = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.rl_main);
    }


    /**
     * Applies font assets by file name; each name must match a file in the app's assets for the
     * font to load.
     */
    private void setFront() {

        Uttils.setupFont(obj_Login, txt_ForgotPassword, "BebasNeue Regular.otf");
        Uttils.setupFont(obj_Login, txt_SignUp, "BebasNeue Regular.otf");
        Uttils.setupFont(obj_Login, txt_OrLogin, "Raleway-Regular.ttf");
        Uttils.setupFontEditText(obj_Login, edt_Email, "Raleway-Regular.ttf");
        Uttils.setupFontEditText(obj_Login, edt_Password, "Raleway-Regular.ttf");
        Uttils.setupFontButton(obj_Login, btn_Login, "Raleway-SemiBold.ttf");
    }

    private void setAcion() {
        // While the keyboard is up, ll_Bottom is set to GONE, which takes it out of the layout
        // rather than just hiding it; it is made visible again when the keyboard hides.
        rl_Main.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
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

        // Opens the forgot-password screen without finishing this one.
        txt_ForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_SignUp = new Intent(obj_Login, ActivityForgotPassword.class);
                i_SignUp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i_SignUp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i_SignUp);
            }
        });
        // Checks run in order: email, then password, then network. The first check that fails
        // shows its toast, and nothing is sent.
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userEmail = edt_Email.getText().toString();
                String userPassword = edt_Password.getText().toString();
                if (userEmail != null && !userEmail.equals("")) {
                    if (userPassword != null && !userPassword.equals("")) {
                        if (Uttils.isNetworkAvailable(obj_Login)) {
                            // The progress dialog opened here is dismissed on both the success and
                            // the failure callback.
                            Uttils.showDialog(obj_Login);
                            // The no-argument getLoginMap reads and trims both input fields at the
                            // moment of the call.
                            ApiHandler.getApiService().getLoginResponse(getLoginMap(), new Callback<GetLoginResponse>() {
                                @Override
                                public void success(GetLoginResponse getLoginResponse, Response response) {
                                    Uttils.dismissDialog();
                                    // A null body or a null success flag both show the generic
                                    // error toast.
                                    if (getLoginResponse == null) {
                                        Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
                                    } else if (getLoginResponse.getSuccess() == null) {
                                        Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
                                    } else if (getLoginResponse.getSuccess().equals("0")) {
                                        Uttils.dismissDialog();
                                        Uttils.showToast(obj_Login, getLoginResponse.getMsg());
                                    } else {

                                        SessionManager sessionManager = new SessionManager(obj_Login);
                                        sessionManager.setKeyId(getLoginResponse.getUserid());
                                        // The stored username is the trimmed email field text,
                                        // while setKeyEmail below stores the email the server
                                        // returns.
                                        sessionManager.setKeyUsername(edt_Email.getText().toString().trim());
                                        sessionManager.setKeyFirstname(getLoginResponse.getFname());
                                        sessionManager.setKeyLastname(getLoginResponse.getLname());
                                        sessionManager.setKeyMobileNumber(getLoginResponse.getMobileno());
                                        sessionManager.setKeyGender(getLoginResponse.getGender());

                                        // The server birthdate is converted from year-month-day to
                                        // day-month-year; for example "1990-04-15" becomes
                                        // "15-04-1990". Text that does not parse is caught and
                                        // stored as an empty string.
                                        Date initDate = null;
                                        try {
                                            initDate = new SimpleDateFormat("yyyy-MM-dd").parse(getLoginResponse.getBirthdate());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                                        String parsedDate = initDate != null ? formatter.format(initDate) : "";
                                        Log.e("DateFormatted", parsedDate);

                                        sessionManager.setKeyBirthdate(parsedDate);
                                        sessionManager.setKeyUserToken(getLoginResponse.getToken());
                                        sessionManager.setKeyUserImageUrl(getLoginResponse.getProfilepic());
                                        sessionManager.setKeyProfileStatus(getLoginResponse.getStatusmsg());
                                        sessionManager.setKeyEmail(getLoginResponse.getEmail());
                                        sessionManager.setKeyUserContry(getLoginResponse.getCountry());
                                        sessionManager.setKeyUserCity(getLoginResponse.getCity());
                                        sessionManager.setKeyUserState(getLoginResponse.getState());

                                        sessionManager.setKeyUserContryID(getLoginResponse.getCountryid());
                                        sessionManager.setKeyUserCityID(getLoginResponse.getCityid());
                                        sessionManager.setKeyUserStateID(getLoginResponse.getStateid());

                                        // ActivityHome is started and this screen is finished, so
                                        // Back does not return to the login form.
                                        Intent i_Home = new Intent(obj_Login, ActivityHome.class);
                                        i_Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i_Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i_Home);
                                        finish();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Uttils.dismissDialog();
                                    Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
                                }
                            });
                        } else {
                            Uttils.showToast(obj_Login, getResources().getString(R.string.nointernet));
                        }
                    } else {
                        Uttils.showToast(obj_Login, "Please Enter Password");
                    }
                } else {
                    Uttils.showToast(obj_Login, "Please Enter Email Id");
                }
            }
        });

        // Opens the sign-up screen without finishing this one, so Back comes back here.
        txt_SignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_SignUp = new Intent(obj_Login, ActivitySignUp.class);
                i_SignUp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i_SignUp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i_SignUp);
            }
        });

        ll_LoginWithFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFacebookUserInfo();

            }
        });

        ll_LoginWithGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInwithGplus();
            }
        });

    }

    /**
     * Starts a Facebook login and, once it succeeds, fetches the user's profile and passes it to
     * callUserRegistration.
     */
    private void getFacebookUserInfo() {
        // Any existing Facebook token is logged out first, so a new login is started instead of
        // reusing the earlier session.
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();

        // Only public_profile is requested, so the email field in the Graph reply can be empty;
        // the fallback below handles that case.
        fbLoginManager.logInWithReadPermissions(this, Arrays.asList("public_profile"));
        // The callback is registered after the login is launched. The result only arrives later,
        // through onActivityResult and fbCallbackManager, by which time the callback is in place.
        fbLoginManager.registerCallback(fbCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                Log.e("userID", "user_id");
                // Asks the Graph API for the logged-in user's own profile, using the token from
                // this login.
                GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        // The profile is processed only when the Graph reply has no error; when
                        // there is an error, nothing happens.
                        if (response.getError() == null) {
                            String token_fb = loginResult.getAccessToken().toString();
                            Log.e("graphresponse", response.toString());
                            Log.e("jsonObject", jsonObject.toString());
                            Log.e("AccessToken", token_fb);

                            Log.e("FBname", jsonObject.optString("first_name"));
                            Log.e("FBLname", jsonObject.optString("last_name"));
                            Log.e("Email", jsonObject.optString("email"));
                            Log.e("ID", jsonObject.optString("id"));
                            final String firstName = jsonObject.optString("first_name");
                            final String lastName = jsonObject.optString("last_name");
                            String email = jsonObject.optString("email");
                            Log.e("email", email);
                            // When no email comes back, one is built by joining the first and last
                            // name with a fixed domain suffix, so the registration map always gets
                            // a non-empty email.
                            if (email.isEmpty()){
                                Log.e("email", email);
                                email = firstName+lastName+"@gmail.com";
                            }
                            // The Facebook user id is used as the password for both the
                            // registration call and the login call that follows.
                            final String password = jsonObject.optString("id");
                            try {
                                // getJSONObject throws JSONException when picture or picture.data
                                // is missing; the catch below then skips callUserRegistration
                                // entirely. The URL is only logged.
                                jsonObject.getJSONObject("picture").getJSONObject("data").optString("url");
                                Log.e("FBurl", jsonObject.getJSONObject("picture").getJSONObject("data").optString("url"));
                                callUserRegistration(firstName,lastName,email,password);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                Bundle parameters = new Bundle();
                // The Graph API returns only the fields named here; picture.type(large) is what
                // produces the nested picture.data.url read above.
                parameters.putString("fields", "last_name,first_name,email,picture.type(large)");
                graphRequest.setParameters(parameters);
                graphRequest.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                Log.e("error", "" + error.getMessage());
                // On an authorization error, any current token is logged out so the next attempt
                // starts from a clean login.
                if (error instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
            }
        });

    }

    /**
     * Registers the Facebook user with the app's service, then logs in with the same email and
     * password. The login also runs when the server reports that the email already exists.
     */
    private void callUserRegistration(final String firstName, final String lastName, final String email, final String password) {
        if (Uttils.isNetworkAvailable(obj_Login)) {
            Uttils.showDialog(obj_Login);
            ApiHandler.getApiService().getRegistrationResponse(getRegistrationMap(firstName,lastName,email,password),new Callback<GetRegistrationResponse>() {
                @Override
                public void success(GetRegistrationResponse getRegistrationResponse, Response response) {
                    // The dialog is closed here, before callLoginApi runs; callLoginApi opens no
                    // dialog of its own.
                    Uttils.dismissDialog();
                    Log.e("response", "" + getRegistrationResponse);
                    if (getRegistrationResponse == null) {
                        Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
                    } else if (getRegistrationResponse.getSuccess() == null) {
                        Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
                    } else if (getRegistrationResponse.getSuccess().equals("0")) {
                        // String.matches treats its argument as a regex that must cover the whole
                        // string. Since this text has no special characters, it works as an exact
                        // match of the server message.
                        if (getRegistrationResponse.getMsg().matches("This email already exists")){
                            Log.e("Login", "login here");
                            callLoginApi(email, password);
                        }else {
                            Uttils.showToast(obj_Login, getRegistrationResponse.getMsg());
                        }

                    } else {
                        // A new registration goes straight on to login with the credentials it
                        // just registered.
                        callLoginApi(email, password);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
                }
            });
        }else {
            Uttils.showToast(obj_Login, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Same login handling as the button, except the username stored in the session is the email
     * passed in, which may be the name-built fallback.
     */
    private void callLoginApi(String email, String password) {
        ApiHandler.getApiService().getLoginResponse(getLoginMap(email,password), new Callback<GetLoginResponse>() {
            @Override
            public void success(GetLoginResponse getLoginResponse, Response response) {
                Uttils.dismissDialog();
                if (getLoginResponse == null) {
                    Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
                } else if (getLoginResponse.getSuccess() == null) {
                    Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
                } else if (getLoginResponse.getSuccess().equals("0")) {
                    // Repeats the dismiss from above; that is harmless, because the "0" branch has
                    // already closed the dialog.
                    Uttils.dismissDialog();
                    Uttils.showToast(obj_Login, getLoginResponse.getMsg());
                } else {

                    SessionManager sessionManager = new SessionManager(obj_Login);
                    sessionManager.setKeyId(getLoginResponse.getUserid());
                    sessionManager.setKeyUsername(email);
                    sessionManager.setKeyFirstname(getLoginResponse.getFname());
                    sessionManager.setKeyLastname(getLoginResponse.getLname());
                    sessionManager.setKeyMobileNumber(getLoginResponse.getMobileno());
                    sessionManager.setKeyGender(getLoginResponse.getGender());

                    Date initDate = null;
                    try {
                        initDate = new SimpleDateFormat("yyyy-MM-dd").parse(getLoginResponse.getBirthdate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    String parsedDate = initDate != null ? formatter.format(initDate) : "";
                    Log.e("DateFormatted", parsedDate);

                    sessionManager.setKeyBirthdate(parsedDate);
                    sessionManager.setKeyUserToken(getLoginResponse.getToken());
                    sessionManager.setKeyUserImageUrl(getLoginResponse.getProfilepic());
                    sessionManager.setKeyProfileStatus(getLoginResponse.getStatusmsg());
                    sessionManager.setKeyEmail(getLoginResponse.getEmail());
                    sessionManager.setKeyUserContry(getLoginResponse.getCountry());
                    sessionManager.setKeyUserCity(getLoginResponse.getCity());
                    sessionManager.setKeyUserState(getLoginResponse.getState());

                    sessionManager.setKeyUserContryID(getLoginResponse.getCountryid());
                    sessionManager.setKeyUserCityID(getLoginResponse.getCityid());
                    sessionManager.setKeyUserStateID(getLoginResponse.getStateid());

                    Intent i_Home = new Intent(obj_Login, ActivityHome.class);
                    i_Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i_Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i_Home);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Uttils.dismissDialog();
                Uttils.showToast(obj_Login, getResources().getString(R.string.oppsmessages));
            }
        });
    }

    /**
     * Builds the form fields for the login call from the given values; only the key set is logged,
     * not the values.
     */
    private Map<String, String> getLoginMap(String email,String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", email);
        map.put("password", password);
        Log.e("LoginMap", "" + map.keySet());
        return map;
    }

    /**
     * Registration form fields for the Facebook path. Gender is always sent as "M", because the
     * Graph request does not ask for gender.
     */
    private Map<String, String> getRegistrationMap(String firstName,String lastName,String email,String password) {
        Map<String, String> map = new HashMap<>();
        map.put("firstname", firstName);
        map.put("lastname", lastName);
        map.put("password", password);
        map.put("email", email);
        map.put("gender", "M");
        Log.e("registrationMap", "" + map.keySet());
        return map;
    }

    /**
     * Launches the Google account picker. Its result returns to onActivityResult under RC_SIGN_IN.
     */
    private void signInwithGplus() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    // Logs the SHA hash of each signing certificate of this package.
    private void getKeyHash() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = Base64.encodeToString(md.digest(), 0);
                Log.d("Keyhash:", something);
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to Facebook's callback manager first, which delivers the
        // Facebook login result to the callback registered in getFacebookUserInfo.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            // Only a successful Google result continues to Firebase; a cancelled or failed sign-in
            // is dropped without a message.
            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                Log.e("EMAIL",account.getEmail());
                Log.e("Display Name", account.getDisplayName());
                firebaseAuthWithGoogle(account);
            }
        }

    }

    /**
     * Exchanges the Google account's ID token for a Firebase credential and signs in to Firebase,
     * reporting the outcome by toast.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.e("FirebaseGoogle", "firebaseAuthWithGoogle:" + acct.getId());

        // mAuth is created on first use, so this path works even though onCreate never calls
        // firebaseAuth.
        if (mAuth == null) {
            firebaseAuth();
        }
        // The ID token exists only because googleSignInOption requested it; the access-token
        // argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Passing this activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.e("Oncomplete", "signInWithCredential:onComplete:" + task.isSuccessful());
                        // This toast appears on every completion; a failed sign-in then adds the
                        // "Authentication failed." toast after it.
                        Uttils.showToast(obj_Login, "Signed With Gplus");


                        if (!task.isSuccessful()) {
                            Log.w("crede", "signInWithCredential", task.getException());
                            Uttils.showToast(obj_Login, "Authentication failed.");
                        }



                    }
                });
    }


    /**
     * Trims both fields before sending, while the button handler's emptiness checks use the
     * untrimmed text.
     */
    private Map<String, String> getLoginMap() {
        Map<String, String> map = new HashMap<>();
        map.put("username", edt_Email.getText().toString().trim());
        map.put("password", edt_Password.getText().toString().trim());
        Log.e("LoginMap", "" + map.keySet());
        return map;
    }


    /**
     * Required by the implemented interface. The Google client is built with its own anonymous
     * listener, and this override does nothing.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
