// Plain stand-in for the Marshmallow permission helper library, which is not served: it asks
// through the platform's ActivityCompat.requestPermissions and reports back.
package permission.auron.com.marshmallowpermissionhelper;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class ActivityManagePermission extends AppCompatActivity {

  private static final int REQUEST_PERMISSIONS = 1;
  private PermissionResult permissionResult;

  /**
  * Reports permissionGranted at once when every permission is held, else asks for them all; a
  * refusal is permissionDenied, or permissionForeverDienid when the system will not ask again.
  */
  public void askCompactPermissions(String[] permissions, PermissionResult permissionResult) {
    this.permissionResult = permissionResult;
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        return;
      }
    }
    permissionResult.permissionGranted();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != REQUEST_PERMISSIONS || permissionResult == null) {
      return;
    }
    for (int i = 0; i < grantResults.length; i++) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
          permissionResult.permissionDenied();
        } else {
          permissionResult.permissionForeverDienid();
        }
        return;
      }
    }
    if (grantResults.length == 0) {
      permissionResult.permissionDenied();
    } else {
      permissionResult.permissionGranted();
    }
  }
}
