package app.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Size;

import app.imaging.ImageFileUtils;
import app.imaging.ScanHelper;

import org.opencv.core.Point;

import java.io.File;
import java.util.Arrays;

/**
 * One scanned page: the file it came from (originalPath), the file that holds its current pixels (path, or the
 * cropped copy in modifiedImagePath), its bitmap, the document corners in the image and, for a camera capture, the
 * corners as the preview saw them together with the preview's size.
 * Corners are in the order top-left, top-right, bottom-right, bottom-left.
 */
public class ImageInfo {
	private String path;
	private String originalPath;
	private String modifiedImagePath;
	private String fileName;
	private Bitmap bitmap;
	private Point[] cropPoints;
	private Point[] previewCropPoints;
	private Size previewSize;
	private boolean deskewed;

	/**
	 * Decodes the file upright (by its EXIF orientation) and takes the whole image as the document.
	 */
	public void load(Context context, String path) {
		this.path = path;
		this.originalPath = path;
		this.fileName = new File(path).getName();
		bitmap = new ImageFileUtils().decodeFileOrNull(path);
		cropPoints = bitmap != null ? ScanHelper.defaultCorners(bitmap) : null;
	}

	public void loadBitmap() {
		bitmap = new ImageFileUtils().decodeFileOrNull(getPath());
	}

	/**
	 * Forgets the corners and the preview data; the bitmap stays until recycle.
	 */
	public void release() {
		cropPoints = null;
		previewCropPoints = null;
		previewSize = null;
	}

	public void recycle() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	/**
	 * Turns the image a quarter turn clockwise.
	 */
	public void rotate() {
		Bitmap source = requireBitmap();
		if (source == null) return;
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		setBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
	}

	public void applyGrayScale() {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		applyColorMatrix(matrix);
	}

	/**
	 * Raises the contrast, so that paper turns whiter and print darker.
	 */
	public void transformColor() {
		float contrast = 1.5f;
		float shift = 128 * (1 - contrast);
		applyColorMatrix(new ColorMatrix(new float[]{
				contrast, 0, 0, 0, shift,
				0, contrast, 0, 0, shift,
				0, 0, contrast, 0, shift,
				0, 0, 0, 1, 0}));
	}

	private void applyColorMatrix(ColorMatrix matrix) {
		Bitmap source = requireBitmap();
		if (source == null) return;
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		setBitmap(result);
	}

	private Bitmap requireBitmap() {
		if (bitmap == null) loadBitmap();
		return bitmap;
	}

	/**
	 * The file that holds the page: the one set as path, else the cropped copy.
	 */
	public String getPath() {
		return path != null ? path : modifiedImagePath;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFilePath() {
		return getPath();
	}

	public void setFilePath(String filePath) {
		this.path = filePath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getModifiedImagePath() {
		return modifiedImagePath;
	}

	public void setModifiedImagePath(String modifiedImagePath) {
		this.modifiedImagePath = modifiedImagePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLabel() {
		String p = getPath();
		return fileName != null ? fileName : p != null ? new File(p).getName() : "";
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Point[] getCropPoints() {
		return cropPoints;
	}

	public void setCropPoints(Point[] cropPoints) {
		this.cropPoints = cropPoints;
	}

	public Point[] getCorners() {
		return cropPoints;
	}

	public void setCorners(Point[] corners) {
		this.cropPoints = corners;
	}

	public Point[] getPreviewCropPoints() {
		return previewCropPoints;
	}

	public void setPreviewCropPoints(Point[] previewCropPoints) {
		this.previewCropPoints = previewCropPoints;
	}

	/**
	 * The corners found in the camera preview, in the preview's pixels (see getSize); null for a picked file.
	 */
	public Point[] getCustomCorners() {
		return previewCropPoints;
	}

	public Size getPreviewSize() {
		return previewSize;
	}

	public void setPreviewSize(Size previewSize) {
		this.previewSize = previewSize;
	}

	public Size getSize() {
		return previewSize;
	}

	public boolean isDeskewed() {
		return deskewed;
	}

	public void setDeskewed(boolean deskewed) {
		this.deskewed = deskewed;
	}

	public String getDebugInfo() {
		return "path: " + getPath()
				+ " bitmap: " + (bitmap != null ? bitmap.getWidth() + "x" + bitmap.getHeight() : "none")
				+ " corners: " + Arrays.toString(cropPoints);
	}
}
