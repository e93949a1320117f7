// Plain stand-in for the Google provider of androidx.credentials
// (androidx.credentials:credentials-play-services-auth), a sign-in service that needs Google Play
// services. androidx.credentials finds it through the meta-data of CredentialProviderMetadataHolder
// in the manifest when the platform has no credential service of its own. The device has one
// stand-in Google account, made once per install and kept in the app's preferences; a Google ID
// request gets that account at once, its ID token naming the account for the server client id.
package androidx.credentials.playservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CancellationSignal;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {
  private final Context context;

  public CredentialProviderPlayServicesImpl(Context context) {
    this.context = context;
  }

  @Override
  public boolean isAvailableOnDevice() {
    return true;
  }

  @Override
  public void onGetCredential(Context context, GetCredentialRequest request,
      CancellationSignal cancellationSignal, Executor executor,
      CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
    for (CredentialOption option : request.getCredentialOptions()) {
      if (option instanceof GetGoogleIdOption) {
        String account = account();
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
            .setId(account)
            .setIdToken(((GetGoogleIdOption) option).getServerClientId() + ":" + account)
            .build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        return;
      }
    }
    executor.execute(() -> callback.onError(new NoCredentialException()));
  }

  @Override
  public void onCreateCredential(Context context, CreateCredentialRequest request,
      CancellationSignal cancellationSignal, Executor executor,
      CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
    executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException()));
  }

  @Override
  public void onClearCredential(ClearCredentialStateRequest request,
      CancellationSignal cancellationSignal, Executor executor,
      CredentialManagerCallback<Void, ClearCredentialException> callback) {
    executor.execute(() -> callback.onResult(null));
  }

  private String account() {
    SharedPreferences preferences =
        context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    String account = preferences.getString("account", null);
    if (account == null) {
      account = UUID.randomUUID().toString();
      preferences.edit().putString("account", account).apply();
    }
    return account;
  }
}
