package org.opencv.android;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Stand-in for OpenCV's Android Utils (not in the served OpenCV Java API): copies an ARGB_8888 bitmap to an RGBA
 * Mat (CV_8UC4) and a CV_8UC1/3/4 Mat of the bitmap's size back to the bitmap, through the bitmap's pixels; like
 * the library, which writes the pixel memory, it also writes into an immutable bitmap (a decoded file).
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
		if (bitmap.isMutable()) {
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return;
		}
		// the pixel buffer's byte order is the bitmap's own: read it from a probe pixel
		Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		probe.setPixel(0, 0, 0xFF010203);
		ByteBuffer sample = ByteBuffer.allocate(4);
		probe.copyPixelsToBuffer(sample);
		int[] shifts = new int[4];
		for (int i = 0; i < 4; i++) {
			byte v = sample.get(i);
			shifts[i] = v == 1 ? 16 : v == 2 ? 8 : v == 3 ? 0 : 24;
		}
		ByteBuffer out = ByteBuffer.allocate(w * h * 4);
		for (int p : pixels) {
			for (int shift : shifts) out.put((byte) (p >>> shift));
		}
		out.rewind();
		bitmap.copyPixelsFromBuffer(out);
	}
}
