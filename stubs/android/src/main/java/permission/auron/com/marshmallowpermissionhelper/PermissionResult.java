// Plain stand-in for the Marshmallow permission helper library, which is not served: the answer to
// askCompactPermissions.
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {
  void permissionGranted();

  void permissionDenied();

  void permissionForeverDienid();
}
