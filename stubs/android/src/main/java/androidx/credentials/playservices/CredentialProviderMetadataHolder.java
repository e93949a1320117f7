// Plain stand-in for androidx.credentials:credentials-play-services-auth (see
// CredentialProviderPlayServicesImpl): the service entry whose manifest meta-data names the
// provider to androidx.credentials. It is never bound.
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
