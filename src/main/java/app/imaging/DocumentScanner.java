/*
 * Finds the largest four-cornered outline in each camera frame and draws it over a TextureView as
 * a translucent quad. analyze drives each frame: it converts the ImageProxy to an OpenCV Mat, and
 * detectQuad turns that into an edge image, then outer contours, then four ordered corners. A
 * detected quad is painted; after a miss, the last one is kept for a few frames before it is
 * dropped. requestCapture, which may be called from another thread, makes the next analyze hand a
 * full Bitmap to the listener and stops the overlay from being drawn afterwards. The last corners
 * and the view size stay readable through getCorners and getPreviewSize.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.Size;
import android.view.TextureView;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import org.opencv.core.CvType;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class DocumentScanner implements ImageAnalysis.Analyzer {
	/**
	 * Evaluated once when the class loads; the constructor refuses to build a scanner when it is
	 * false.
	 */
	static private final boolean openCvLoaded = OpenCVLoader.initDebug();
	private final TextureView textureView;
	private BitmapCallback listener;
	/**
	 * Last ordered corners (top-left, top-right, bottom-right, bottom-left) in the analyzed
	 * image's pixel coordinates; it stays set through up to nine consecutive frames without a
	 * detection.
	 */
	private Point[] corners;
	private Size previewSize;
	/**
	 * Consecutive frames without a quad since corners was last set; analyze compares it to decide
	 * when to drop corners.
	 */
	private int missedFrames;
	/**
	 * Volatile because requestCapture may run on a different thread than analyze, which reads and
	 * clears it.
	 */
	private volatile boolean captureRequested = false;
	/**
	 * Once set by a capture, analyze still clears the canvas on each detection but no longer draws
	 * the outline.
	 */
	private boolean frozen = false;


	/**
	 * Throws ClassNotFoundException when OpenCV failed to initialise, so no instance exists
	 * without the native library.
	 */
	public DocumentScanner(TextureView textureView, BitmapCallback listener) throws ClassNotFoundException {
		if (!openCvLoaded) {
			throw new ClassNotFoundException("OpenCV Error!");
		}
		this.textureView = textureView;
		this.listener = listener;
		missedFrames = 0;
	}

	private boolean hasDistinctCorners(Point[] corners) {
		// orderCorners fills the array from one input array, so two corners that picked the same
		// input point collapse into one set element and the size drops below the array length.
		Set<Point> distinctCorners = new HashSet<>(Arrays.asList(corners));
		return distinctCorners.size() == corners.length;
	}

	private double distance(Point a, Point b) {
		return Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2));
	}

	private Double[] distancesTo(Point[] points, Point referencePoint) {
		Double[] results = new Double[points.length];
		for (int i = 0; i < points.length; i++) {
			results[i] = distance(points[i], referencePoint);
		}
		return results;
	}

	/**
	 * Returns the index of the first smallest value, so ties go to the lower index; it returns -1
	 * for an empty array or when no value is below Double.MAX_VALUE.
	 */
	public int indexOfMin(Double[] arr) {
		double minValue = Double.MAX_VALUE;
		int minIdx = -1;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] < minValue) {
				minIdx = i;
				minValue = arr[i];
			}
		}
		return minIdx;
	}

	/**
	 * For each frame corner, picks the polygon point nearest to it, which yields top-left,
	 * top-right, bottom-right, bottom-left order. Example: in a 100x100 frame, the points (10,10),
	 * (90,12), (88,95) and (8,90) map to the four corners in that order. With more than four
	 * points the extras are never chosen; if one point is nearest to two frame corners, null is
	 * returned.
	 */
	private Point[] orderCorners(Point[] points, int maxWidth, int maxHeight) {
		// Fewer than four points cannot fill the four slots; past this check indexOfMin never
		// returns -1, because every distance is finite.
		if (points.length < 4) return null;
		Point[] results = new Point[4];
		double width = maxWidth;
		double height = maxHeight;
		Point topLeft = new Point(0, 0);
		Point topRight = new Point(width, 0);
		Point bottomRight = new Point(width, height);
		Point bottomLeft = new Point(0, height);
		Double[] distanceToTopLeft = distancesTo(points, topLeft);
		Double[] distanceToTopRight = distancesTo(points, topRight);
		Double[] distanceToBottomRight = distancesTo(points, bottomRight);
		Double[] distanceToBottomLeft = distancesTo(points, bottomLeft);
		results[0] = points[indexOfMin(distanceToTopLeft)];
		results[1] = points[indexOfMin(distanceToTopRight)];
		results[2] = points[indexOfMin(distanceToBottomRight)];
		results[3] = points[indexOfMin(distanceToBottomLeft)];
		return hasDistinctCorners(results) ? results : null;
	}

	public void requestCapture() {
		captureRequested = true;
	}

	private void clearCanvas(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}

	/**
	 * Traces the corners in array order and closes back to the first, then draws the same path
	 * twice: the lighter fill paint first, the outline paint on top.
	 */
	private void drawOutline(Canvas canvas, Point[] corners) {
		Paint fillPaint = createFillPaint();
		Paint outlinePaint = createOutlinePaint();
		Path path = new Path();
		path.moveTo((float) corners[0].x, (float) corners[0].y);
		for (int i = 1; i < corners.length; i++) {
			path.lineTo((float) corners[i].x, (float) corners[i].y);
		}
		path.lineTo((float) corners[0].x, (float) corners[0].y);
		path.close();
		canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, outlinePaint);
	}


	/**
	 * Simplifies the contour with a tolerance of 2% of its closed perimeter, e.g. 20 pixels for a
	 * 1000-pixel outline, after converting to the 32-bit float points approxPolyDP takes. The
	 * caller owns the returned Mat and must release it.
	 */
	private MatOfPoint2f approximateContour(MatOfPoint contour) {
		MatOfPoint2f contour2f = new MatOfPoint2f();
		contour.convertTo(contour2f, CvType.CV_32FC2);
		double perimeter = Imgproc.arcLength(contour2f, true);
		MatOfPoint2f approximatedContour2f = new MatOfPoint2f();
		// approximate contour to a polygon
		Imgproc.approxPolyDP(contour2f, approximatedContour2f, 0.02 * perimeter, true);
		contour2f.release();
		return approximatedContour2f;
	}

	/**
	 * Keeps the approximated polygon with the largest area among contours whose raw area exceeds
	 * areaThresh and that simplify to at least four vertices. Every rejected or replaced polygon
	 * is released here, so only the returned one, or null, is left for the caller.
	 */
	private MatOfPoint2f findLargestQuad(List<MatOfPoint> contours, double areaThresh) {
		MatOfPoint2f largestQuad = null;
		double maxArea = 0;

		for (int i = 0; i < contours.size(); i++) {
			// ignore contours whose area does not exceed areaThresh
			if (Imgproc.contourArea(contours.get(i)) > areaThresh) {
				MatOfPoint2f approximatedContour2f = approximateContour(contours.get(i));
				double currentArea = Imgproc.contourArea(approximatedContour2f);
				// we want the largest approximated polygon with at least 4 points in the
				// image (representing the document)
				if (currentArea > maxArea && approximatedContour2f.rows() >= 4) {
					maxArea = currentArea;
					if (largestQuad != null) largestQuad.release();
					largestQuad = approximatedContour2f;
				} else {
					approximatedContour2f.release();
				}
			}
		}
		return largestQuad;
	}

	private Point[] detectCorners(Mat source, List<MatOfPoint> contours) {
		if (source == null) return null;

		int w = source.cols();
		int h = source.rows();

		// A quad must cover more than 20% of the frame; for 640x480 the threshold is 307200 * 0.2
		// = 61440 square pixels.
		double totalArea = w * h;
		double areaRatio = 0.2;

		MatOfPoint2f largestQuad = findLargestQuad(
				contours, totalArea * areaRatio);
		// The points are copied out as Java objects before the native Mat is released.
		Point[] quadPoints = largestQuad != null ? largestQuad.toArray() : null;
		if (largestQuad != null) largestQuad.release();
		return quadPoints != null
				? orderCorners(quadPoints, w, h)
				: null;
	}

	/**
	 * RETR_EXTERNAL keeps only outermost contours, so shapes inside the document do not compete
	 * with its border. The list is returned largest area first, and the caller releases each
	 * contour.
	 */
	private List<MatOfPoint> findContours(Mat image) {
		// find contours in the image
		List<MatOfPoint> contours = new ArrayList<MatOfPoint>();
		Mat hierarchy = new Mat();
		Imgproc.findContours(image, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
		hierarchy.release();
		// Sort the contours by area in descending order
		Collections.sort(contours, Collections.reverseOrder((c1, c2) -> {
			// convert contour to area
			double area1 = Imgproc.contourArea(c1);
			double area2 = Imgproc.contourArea(c2);
			if (area1 < area2) return -1;
			else if (area1 > area2) return 1;
			else return 0;
		}));

		return contours;
	}

	/**
	 * Applies grayscale, a 5x5 Gaussian blur, Canny with thresholds 75 and 200, then two dilations
	 * and one erosion with a 5x5 kernel, which join broken edge segments into closed outlines
	 * before the contour search. Input is expected as RGBA, as the bitmap conversion in analyze
	 * produces. The caller releases the returned Mat.
	 */
	private Mat preprocess(Mat source) {
		Mat edges = new Mat();
		Imgproc.cvtColor(source, edges, Imgproc.COLOR_RGBA2GRAY);
		Imgproc.GaussianBlur(edges, edges, new org.opencv.core.Size(5.0, 5.0), 1);
		Imgproc.Canny(edges, edges, 75, 200);
		Mat kernel = Mat.ones(5, 5, CvType.CV_8U);
		Point anchor = new Point(-1,-1);
		Imgproc.dilate(edges, edges, kernel, anchor, 2);
		Imgproc.erode(edges, edges, kernel, anchor, 1);
		kernel.release();
		return edges;
	}

	/**
	 * Releases the edge image and the contours. The caller still owns matSource and must release it.
	 */
	public Point[] detectQuad(Mat matSource) {
		// matSource is still needed after preprocessing, because detectCorners takes the area
		// threshold and the frame corners from its size.
		Mat preprocessed = preprocess(matSource);
		List<MatOfPoint> contours = findContours(preprocessed);
		preprocessed.release();
		Point[] result = detectCorners(matSource, contours);
		for (MatOfPoint contour : contours) contour.release();
		return result;
	}

	private void resetMissedFrames() {
		missedFrames = 0;
	}

	private Paint createOutlinePaint() {
		Paint outlinePaint = new Paint();
		outlinePaint.setARGB(100, 0, 158, 227);
		outlinePaint.setStrokeWidth(2);
		outlinePaint.setAntiAlias(true);
		return outlinePaint;
	}

	private void reset(Canvas canvas) {
		corners = null;
		resetMissedFrames();
	}

	private Paint createFillPaint() {
		Paint fillPaint = new Paint();
		fillPaint.setARGB(50, 0, 158, 227);
		fillPaint.setStrokeWidth(0);
		fillPaint.setStyle(Paint.Style.FILL);
		return fillPaint;
	}

	public Point[] getCorners() {
		return corners;
	}

	public Size getPreviewSize() {
		return previewSize;
	}

	@Override
	public void analyze(ImageProxy imageProxy) {
		Mat mat;
		// On the capture path, the frame goes to the listener as a Bitmap first, and that same
		// Bitmap is then converted for detection.
		if (captureRequested) {
			captureRequested = false;
			Bitmap bitmap = ScanHelper.toBitmap(imageProxy);
			listener.onBitmapReady(bitmap);
			mat = ScanHelper.toMat(bitmap);
			frozen = true;
		} else {
			mat = ScanHelper.toMatFromImage(imageProxy);
		}
		Point[] corners = detectQuad(mat);
		// The Mat is released right after detection; the corners are plain Java points and outlive
		// it.
		mat.release();

		Canvas canvas = textureView.lockCanvas();
		// previewSize is updated even when the canvas cannot be locked.
		previewSize = new Size(textureView.getWidth(), textureView.getHeight());
		// A null canvas leaves nothing to draw or unlock, but the frame is still closed so CameraX
		// can deliver the next one.
		if (canvas == null) {
			imageProxy.close();
			return;
		}
		if (corners != null) {
			this.corners = corners;
			resetMissedFrames();
			clearCanvas(canvas);
			if (!frozen) {
				drawOutline(canvas, this.corners);
			}
		} else {
			if (this.corners != null) {
				// Post-increment compares the old count: misses one to nine see 0 to 8 and leave
				// the previous outline on screen, and the tenth sees 9 and resets. The canvas is
				// cleared only on the following miss, once corners is already null.
				if (missedFrames++ > 8) reset(canvas);
			} else {
				clearCanvas(canvas);
			}
		}
		textureView.unlockCanvasAndPost(canvas);
		imageProxy.close();
	}

}
