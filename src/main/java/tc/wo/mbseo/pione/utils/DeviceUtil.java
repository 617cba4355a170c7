/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver.
 */
package tc.wo.mbseo.pione.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

	// 기기의 ANDROID_ID를 돌려준다.
	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
