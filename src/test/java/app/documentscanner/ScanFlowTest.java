package app.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.crop.ScanResultFragment;
import app.scanner.DocumentScannerError;

import com.talronor.erpxt.mbr.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job 34 from the picker: a picked photo becomes a page on the result screen, and "save" hands back a one-page PDF. */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	public static class Scanner extends ScanBaseActivity {
		@Override public int getLayoutResId() { return 0; }
		@Override public void onScannerError(DocumentScannerError error) { throw new AssertionError(error.toString()); }
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void pickedPhotoBecomesAOnePagePdf() throws Exception {
		File photo = folder.newFile("invoice.jpg");
		ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

		Intent start = new Intent(RuntimeEnvironment.getApplication(), Scanner.class).putExtra("onlyPickFileMode", true);
		ActivityController<Scanner> controller = Robolectric.buildActivity(Scanner.class, start).setup();
		Scanner activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();

		ShadowActivity shadow = shadowOf(activity);
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ScanResultFragment
				&& activity.findViewById(R.id.title) != null && "1 / 1".contentEquals(((TextView) activity.findViewById(R.id.title)).getText()));

		activity.findViewById(R.id.button).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		String pdf = shadow.getResultIntent().getStringExtra("pdfDocumentPath");
		assertNotNull(pdf);
		try (PDDocument doc = PDDocument.load(new File(pdf))) {
			assertEquals(1, doc.getNumberOfPages());
		}
	}
}
