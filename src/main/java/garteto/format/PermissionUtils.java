package garteto.format;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * Check the availability of the read storage permission.
     * This method sends request if the permission is not granted
     *
     * @param activity The activity
     * @return The value of the permission
     */
    public static boolean checkReadStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        // Check the SDK version and request permissions on API levels >= 23 (M)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                1007
            );
            return false;
        }
        return true;
    }

    /**
     * Check the availability of the write storage permission.
     * This method sends request if the permission is not granted
     *
     * @param activity The activity
     * @return The value of the permission
     */
    public static boolean checkWriteStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        // Check the SDK version and request permissions on API levels >= 23 (M)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1007
            );
            return false;
        }
        return true;
    }
}
