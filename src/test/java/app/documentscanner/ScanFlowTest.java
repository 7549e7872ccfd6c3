/*
 * Drives the scanner activity end to end: a subclass starts in pick-file mode, the test answers
 * its content picker with a generated JPEG, then polls the main looper until the expected fragment
 * and view state appear. pickPhoto brings every test to the result screen. savedPdfPages has to
 * come last, because its click finishes the activity and reads the PDF path from the result
 * intent.
 */
package app.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.crop.CropScreenFragment;
import app.crop.ScanResultFragment;
import app.scanner.DocumentScannerViewModel;
import app.scanner.DocumentScannerError;

import com.talronor.erpxt.documentscannerlib.ui.controls.polygon.PolygonView;
import com.talronor.erpxt.mbr.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Document scanning from the picker: a picked photo becomes a page on the result screen, can be cropped, and "save" hands back a one-page PDF. */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	public static class Scanner extends ScanBaseActivity {
		@Override public int getLayoutResId() { return 0; }
		/**
		 * Any scanner error fails the test at once instead of leaving waitFor to time out.
		 */
		@Override public void onScannerError(DocumentScannerError error) { throw new AssertionError(error.toString()); }
	}

	/**
	 * Work done off the main thread posts back to the main looper, so each round drains it and
	 * then sleeps 25 ms; after 600 rounds, about 15 seconds, the final assert fails on the unmet
	 * condition.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Starts the scanner on the picker, picks a 600x800 photo and waits for the result screen. */
	private Scanner pickPhoto() throws Exception {
		File photo = folder.newFile("invoice.jpg");
		// The crop test's expected 300 by 800 page derives from these dimensions.
		ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

		Intent start = new Intent(RuntimeEnvironment.getApplication(), Scanner.class).putExtra("onlyPickFileMode", true);
		Scanner activity = Robolectric.buildActivity(Scanner.class, start).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ShadowActivity shadow = shadowOf(activity);
		// With onlyPickFileMode set, the first activity started for a result must be the
		// ACTION_GET_CONTENT picker.
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		// The fragment can be attached before its views are filled, so the wait also requires the
		// title to read 1 / 1.
		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ScanResultFragment
				&& activity.findViewById(R.id.title) != null && "1 / 1".contentEquals(((TextView) activity.findViewById(R.id.title)).getText()));
		return activity;
	}

	private static int savedPdfPages(Scanner activity) throws Exception {
		// The asserts follow the click without waiting, so saving must finish the activity with
		// RESULT_OK synchronously.
		activity.findViewById(R.id.button).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		String pdf = shadowOf(activity).getResultIntent().getStringExtra("pdfDocumentPath");
		assertNotNull(pdf);
		// Loading the file with PDFBox proves the path names a readable PDF and yields its page
		// count.
		try (PDDocument doc = PDDocument.load(new File(pdf))) {
			return doc.getNumberOfPages();
		}
	}

	@Test
	public void pickedPhotoBecomesAOnePagePdf() throws Exception {
		assertEquals(1, savedPdfPages(pickPhoto()));
	}

	@Test
	public void croppingToTheLeftHalfKeepsThatHalfOfThePage() throws Exception {
		Scanner activity = pickPhoto();
		shadowOf(activity).clickMenuItem(R.id.action_crop);
		// The polygon must be visible, not merely present, before its points are read.
		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CropScreenFragment
				&& activity.findViewById(R.id.polygon_view) != null && activity.findViewById(R.id.polygon_view).getVisibility() == View.VISIBLE);

		// the user drags the right-hand corners to the middle of the page
		PolygonView polygon = activity.findViewById(R.id.polygon_view);
		// Key 2 is the bottom-right corner in the 0 to 3 order used below, so its x and y span the
		// whole page in the polygon's coordinates.
		PointF bottomRight = polygon.getPoints().get(2);
		Map<Integer, PointF> half = new HashMap<>();
		half.put(0, new PointF(0, 0));
		half.put(1, new PointF(bottomRight.x / 2, 0));
		half.put(2, new PointF(bottomRight.x / 2, bottomRight.y));
		half.put(3, new PointF(0, bottomRight.y));
		// Keeping the left corners and moving the right ones to half of x selects the left half,
		// so the 600-pixel photo should crop to about 300 by 800.
		polygon.setPoints(half);
		activity.findViewById(R.id.first_button).performClick();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ScanResultFragment);

		// The view model is taken from the activity, so it holds the image list the fragments
		// edited; the 4-pixel tolerance below absorbs rounding between view and bitmap
		// coordinates.
		Bitmap page = new ViewModelProvider(activity).get(DocumentScannerViewModel.class).getImageList().get(0).getBitmap();
		assertEquals(300, page.getWidth(), 4);
		assertEquals(800, page.getHeight(), 4);
		assertEquals(1, savedPdfPages(activity));
	}
}
