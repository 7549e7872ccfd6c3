package org.opencv.android;

/**
 * Stand-in for OpenCV's Android loader (the org.opencv:opencv AAR carries Android-only natives). On the JVM the
 * served OpenCV Java API (org.openpnp:opencv) brings the native library for Linux x86_64/ARM64; this loads it.
 */
public class OpenCVLoader {

	public static boolean initDebug() {
		try {
			nu.pattern.OpenCV.loadLocally();
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
