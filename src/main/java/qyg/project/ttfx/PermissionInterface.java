/*
 * Implementers supply the permission list and a request code, then receive a success or failure
 * callback.
 */
package qyg.project.ttfx;

/**
 * What a screen that asks for runtime permissions tells about them.
 */
public interface PermissionInterface {

    String[] getPermissions();

    int getPermissionsRequestCode();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
