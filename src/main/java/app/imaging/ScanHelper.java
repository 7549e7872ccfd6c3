/*
 * Static glue between Android Bitmaps, CameraX frames and OpenCV: converts frames and bitmaps to
 * Mats, supplies full-image default corners, and straightens a quadrilateral into a rectangle.
 * Corner arrays use top-left, top-right, bottom-right, bottom-left order throughout.
 */
package app.imaging;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import org.opencv.core.CvType;
import org.opencv.core.Size;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class ScanHelper {
	private static float distance(Point p1, Point p2) {
		return (float) Math.sqrt(Math.pow((p1.x - p2.x), 2) + Math.pow((p1.y - p2.y), 2));
	}

	/**
	 * Converts to single-channel gray and writes the result back into the given bitmap, which is
	 * also returned, so the input is modified in place.
	 */
	public static Bitmap enhance(Bitmap original) {
		Mat mat = new Mat();
		Utils.bitmapToMat(original, mat);
		Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2GRAY);
		Utils.matToBitmap(mat, original);
		return original;
	}

	public static Bitmap toBitmap(ImageProxy image) {
		return ImageConverter.imageProxyToBitmap(image);
	}

	/**
	 * Returns the full-bitmap corners in the same order that warpPerspective expects.
	 */
	public static Point[] defaultCorners(Bitmap source) {
		Point[] corners = new Point[4];
		corners[0] = new Point(0.0, 0.0);
		corners[1] = new Point(source.getWidth(), 0.0);
		corners[2] = new Point(source.getWidth(), source.getHeight());
		corners[3] = new Point(0.0, source.getHeight());
		return corners;
	}

	public static Mat toMat(Bitmap source) {
		Mat mat = new Mat();
		Utils.bitmapToMat(source, mat);
		return mat;
	}

	/**
	 * The conversion goes through a rotated Bitmap, so the Mat is upright and holds RGBA pixels.
	 */
	public static Mat toMatFromImage(ImageProxy image) {
		return toMat(toBitmap(image));
	}

	/**
	 * Maps the four corners onto an axis-aligned rectangle sized by the shorter of each pair of
	 * opposite sides: top 400 and bottom 380 give width 380, right 500 and left 520 give height
	 * 500. Corners must be ordered top-left, top-right, bottom-right, bottom-left to match the
	 * destination points.
	 */
	public static Bitmap warpPerspective(Bitmap original, Point[] corners) {
		Mat src = new Mat();
		Utils.bitmapToMat(original, src);

		float top = distance(corners[0], corners[1]);
		float bottom = distance(corners[2], corners[3]);
		float right = distance(corners[1], corners[2]);
		float left = distance(corners[0], corners[3]);
		float width = top < bottom ? top : bottom;
		float height = right < left ? right : left;
		Size outSize = new Size(width, height);
		Mat outMat = Mat.zeros(outSize, CvType.CV_64FC2);

		Point[] rect = {
				new Point(0.0, 0.0),
				new Point(width - 1.0f, 0.0),
				new Point(width - 1.0f, height - 1.0f),
				new Point(0.0, height - 1.0f)
		};
		MatOfPoint2f src_mat = new MatOfPoint2f(corners);
		MatOfPoint2f dst_mat = new MatOfPoint2f(rect);

		Mat perspectiveTransform = Imgproc.getPerspectiveTransform(src_mat, dst_mat);
		Imgproc.warpPerspective(src, outMat, perspectiveTransform, outMat.size());
		// The float sizes are truncated to whole pixels for the output bitmap.
		Bitmap bitmap = Bitmap.createBitmap((int) outMat.size().width, (int) outMat.size().height, Bitmap.Config.ARGB_8888);
		Utils.matToBitmap(outMat, bitmap);
		return bitmap;
	}
}
