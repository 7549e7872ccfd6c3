/*
 * Turns a CameraX frame's three Y, U, V planes into an upright Bitmap. The planes are packed into
 * an NV21 byte array, with a bulk copy when the U and V buffers overlap as interleaved chroma and
 * a row-by-row copy otherwise. The NV21 bytes are then JPEG-compressed at quality 80, decoded and
 * rotated by the frame's rotation.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class ImageConverter {

	/**
	 * Detects whether the V buffer is the U buffer shifted by one byte, i.e. both are views of one
	 * VUVU array. V is advanced one byte and U's limit cut by one; V's remaining bytes must then
	 * equal w*h/2 - 2 (153598 for 640x480) and match U byte for byte. Positions and limits are
	 * restored before returning.
	 */
	private static boolean hasInterleavedChroma(Image.Plane[] planes, int width, int height) {
		ByteBuffer uBuffer = planes[1].getBuffer();
		ByteBuffer vBuffer = planes[2].getBuffer();

		int originalVPos = vBuffer.position();
		int originalULimit = uBuffer.limit();
		vBuffer.position(originalVPos + 1);
		uBuffer.limit(originalULimit - 1);

		boolean interleaved = vBuffer.remaining() == width * height * 2 / 4 - 2 && vBuffer.compareTo(uBuffer) == 0;

		vBuffer.position(originalVPos);
		uBuffer.limit(originalULimit);
		return interleaved;
	}

	public static Bitmap imageProxyToBitmap(ImageProxy imageProxy) {
		ImageInfo info = new ImageInfo.Builder()
				.setWidth(imageProxy.getWidth())
				.setHeight(imageProxy.getHeight())
				.setRotation(imageProxy.getImageInfo().getRotationDegrees())
				.build();

		ByteBuffer nv21Buffer = toNv21Buffer(
				imageProxy.getImage().getPlanes(),
				imageProxy.getWidth(), imageProxy.getHeight()
		);

		return yuvToBitmap(nv21Buffer, info);
	}

	public static Bitmap yuvToBitmap(ByteBuffer nv21Buffer, ImageInfo info) {
		// Rewinding makes the copy cover the buffer from index 0 to its limit, whatever earlier
		// reads did.
		nv21Buffer.rewind();
		byte[] nv21 = new byte[nv21Buffer.limit()];
		nv21Buffer.get(nv21, 0, nv21.length);
		try {
			YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, info.getWidth(), info.getHeight(), null);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Rect rect = new Rect(0, 0, info.getWidth(), info.getHeight());
			yuv.compressToJpeg(rect, 80, baos);
			Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
			baos.close();

			int rotation = info.getRotation();
			// Both flip flags are fixed to false here, so only the rotation is applied.
			boolean flipX = false;
			boolean flipY = false;

			return rotateAndFlip(bitmap, rotation, flipX, flipY);
		} catch (Exception e) {
			Log.e("ImageConverter", "Error: " + e.getMessage(), e);
			return null;
		}
	}

	private static Bitmap rotateAndFlip(Bitmap bitmap, int rotation, boolean flipX, boolean flipY) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		matrix.postScale(flipX ? -1 : 1, flipY ? -1 : 1);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap can return the same instance when the matrix changes nothing, so the input
		// is recycled only when a distinct bitmap was made.
		if (rotatedBitmap != bitmap) {
			bitmap.recycle();
		}

		return rotatedBitmap;
	}

	// copies one plane into the output array, stepping by outputStride in the output
	private static void copyPlane(Image.Plane inputPlane, int width, int height, byte[] out, int channelOffset, int outputStride) {
		ByteBuffer buf = inputPlane.getBuffer();
		buf.rewind();

		// The row count rounds up because the last row may be shorter than rowStride.
		int numRows = (buf.limit() + inputPlane.getRowStride() - 1) / inputPlane.getRowStride();
		if (numRows == 0) return;

		// Gives the bytes to take per row: width for a full-height plane such as Y, and width/2
		// for a plane with half the rows, e.g. 640x480 chroma with 240 rows gives 640 / 2 = 320.
		int colLen = width / (height / numRows);

		int rowOffset = 0;
		for (int row = 0; row < numRows; row++) {
			int colOffset = rowOffset;
			for (int col = 0; col < colLen; col++) {
				// Absolute get leaves the buffer position at zero, and pixelStride skips over
				// interleaved neighbours.
				out[channelOffset] = buf.get(colOffset);
				channelOffset += outputStride;
				colOffset += inputPlane.getPixelStride();
			}
			rowOffset += inputPlane.getRowStride();
		}
	}

	private static ByteBuffer toNv21Buffer(Image.Plane[] planes, int width, int height) {
		int ySize = width * height;

		// Sized for the Y bytes plus two quarter-size chroma planes, e.g. 307200 + 2 * 76800 =
		// 460800 for 640x480.
		byte[] nv21 = new byte[ySize + ySize / 4 * 2];

		if (hasInterleavedChroma(planes, width, height)) {
			// These relative gets advance the plane buffers' positions.
			planes[0].getBuffer().get(nv21, 0, ySize);
			ByteBuffer uBuffer = planes[1].getBuffer();
			// NV21 chroma starts with V, so one V byte comes first and the U buffer supplies the
			// rest of the interleaved sequence.
			planes[2].getBuffer().get(nv21, ySize, 1);
			uBuffer.get(nv21, ySize + 1, ySize * 2 / 4 - 1);
		} else {
			copyPlane(planes[0], width, height, nv21, 0, 1);
			// U goes to odd offsets and V to even offsets after the Y block, which gives NV21's
			// V,U order.
			copyPlane(planes[1], width, height, nv21, ySize + 1, 2);
			copyPlane(planes[2], width, height, nv21, ySize, 2);
		}
		return ByteBuffer.wrap(nv21);
	}
}
