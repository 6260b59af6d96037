/*
 * Reads Build.VERSION.SDK_INT by reflection once, at class load, so the class also loads off
 * Android; SDK_INT is null when that lookup fails or the value is not positive.
 */
package app.sdk;

public abstract class SdkVersion {

	public static final Integer SDK_INT = getSdkInt();

	private static Integer getSdkInt() {
		Integer value = null;
		try {
			Object sdkInt = Class
					.forName("android.os.Build$VERSION")
					.getField("SDK_INT")
					.get(null);
			if (sdkInt instanceof Integer) {
				value = (Integer)sdkInt;
			}
		} catch (Throwable t) {
			value = null;
		}
		if (value == null) {
			return null;
		}
		if (value <= 0) {
			return null;
		}
		return value;
	}

}
