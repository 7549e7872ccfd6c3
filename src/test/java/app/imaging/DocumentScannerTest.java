/*
 * Exercises two OpenCV steps of the scanner. detectQuad finds a page outline in a 640x480 RGBA
 * frame and returns its corners in a fixed order, or null. ScanHelper.warpPerspective maps such
 * corners from a bitmap onto an upright rectangle. frameWith draws a filled white polygon on
 * black, so the expected corners are known exactly.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.TextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Edge detection and perspective crop with OpenCV's native library (one class: it loads once per class loader). */
@RunWith(RobolectricTestRunner.class)
public class DocumentScannerTest {

	private static Mat frameWith(Point... quad) {
		Mat frame = Mat.zeros(480, 640, CvType.CV_8UC4);
		Imgproc.fillConvexPoly(frame, new MatOfPoint(quad), new Scalar(255, 255, 255, 255));
		return frame;
	}

	/**
	 * A 10-pixel tolerance, since contour approximation need not land on the drawn vertices.
	 */
	private static void assertNear(Point expected, Point actual) {
		assertEquals("x of " + actual, expected.x, actual.x, 10);
		assertEquals("y of " + actual, expected.y, actual.y, 10);
	}

	@Test
	public void findsTheDocumentCornersInOrderTopLeftTopRightBottomRightBottomLeft() throws Exception {
		DocumentScanner scanner = new DocumentScanner(new TextureView(RuntimeEnvironment.getApplication()), bitmap -> { });
		// a page skewed towards the right edge of a 640x480 frame, its corners given out of order
		Point tl = new Point(400, 5), tr = new Point(635, 100), br = new Point(600, 470), bl = new Point(380, 400);
		// Drawing the points as br, bl, tl, tr shows that the returned order comes from the
		// geometry, not from the input order.
		Point[] corners = scanner.detectQuad(frameWith(br, bl, tl, tr));

		assertNotNull(corners);
		assertNear(tl, corners[0]);
		assertNear(tr, corners[1]);
		assertNear(br, corners[2]);
		assertNear(bl, corners[3]);
		// a shape under a fifth of the frame is no document
		assertNull(scanner.detectQuad(frameWith(new Point(10, 10), new Point(200, 10), new Point(200, 200), new Point(10, 200))));
	}

	@Test
	public void warpTakesTheShorterOfOppositeSidesAndKeepsTheInside() {
		Bitmap page = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		int[] pixels = new int[200 * 100];
		for (int y = 0; y < 100; y++) {
			for (int x = 0; x < 200; x++) {
				// Red fills x 20 to 119 and y 10 to 59, the region inside the corners below; the
				// rest is blue.
				pixels[y * 200 + x] = x >= 20 && x < 120 && y >= 10 && y < 60 ? Color.RED : Color.BLUE;
			}
		}
		page.setPixels(pixels, 0, 200, 0, 0, 200, 100);
		Point[] corners = {new Point(20, 10), new Point(120, 10), new Point(119, 60), new Point(20, 60)};

		Bitmap cropped = ScanHelper.warpPerspective(page, corners);

		// The top side is 100 and the bottom side 99, so the width is the shorter, 99. Left 50 and
		// right ≈ 50.01 give a height of 50.
		assertEquals(99, cropped.getWidth());
		assertEquals(50, cropped.getHeight());
		// Both sample points lie well inside the 99x50 result and must stay red, so no blue border
		// is pulled in there.
		assertEquals(Color.RED, cropped.getPixel(49, 25));
		assertEquals(Color.RED, cropped.getPixel(5, 45));
	}
}
