// Stand-in for ExoPlayer's (renamed) Util device fields, read from android.os.Build.
package device;

import android.os.Build;

public final class DeviceInfo {
    public static final String MANUFACTURER = Build.MANUFACTURER;
    public static final String MODEL = Build.MODEL;

    private DeviceInfo() {
    }
}
