package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Stand-in for OpenCV's Android Utils (not in the served OpenCV Java API): copies an ARGB_8888 bitmap to an RGBA
 * Mat (CV_8UC4) and a CV_8UC1/3/4 Mat of the bitmap's size back to the bitmap, through the bitmap's pixels.
 */
public class Utils {

	public static void bitmapToMat(Bitmap bitmap, Mat mat) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		byte[] rgba = new byte[pixels.length * 4];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			rgba[i * 4] = (byte) (p >> 16);
			rgba[i * 4 + 1] = (byte) (p >> 8);
			rgba[i * 4 + 2] = (byte) p;
			rgba[i * 4 + 3] = (byte) (p >>> 24);
		}
		mat.create(h, w, CvType.CV_8UC4);
		mat.put(0, 0, rgba);
	}

	public static void matToBitmap(Mat mat, Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (mat.cols() != w || mat.rows() != h || mat.depth() != CvType.CV_8U) {
			throw new IllegalArgumentException("Mat " + mat + " does not fit bitmap " + w + "x" + h);
		}
		int channels = mat.channels();
		byte[] data = new byte[w * h * channels];
		mat.get(0, 0, data);
		int[] pixels = new int[w * h];
		for (int i = 0; i < pixels.length; i++) {
			int o = i * channels;
			int r = data[o] & 0xff;
			int g = channels == 1 ? r : data[o + 1] & 0xff;
			int b = channels == 1 ? r : data[o + 2] & 0xff;
			int a = channels == 4 ? data[o + 3] & 0xff : 0xff;
			pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	}
}
