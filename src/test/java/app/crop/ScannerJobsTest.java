package app.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.documentscan.DocumentScanContractInput;
import app.documentscan.ScanFileContract;

import com.talronor.erpxt.mbr.R;
import com.talronor.erpxt.mbr.ui.ocr_scanner.MbrOcrScanActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standin.JobTest;

/**
 * Document scanning as the VAT book list's "scan" starts it: the scanner opens on its camera screen, the shutter
 * takes a picture from the stand-in camera, the page is cut out and joins the result screen, and "save"
 * hands back a one-page PDF; under native graphics, as the app starts, where a decoded picture is immutable.
 */
@Config(shadows = {ShadowCameraX.ShadowProviderCompanion.class, ShadowCameraX.ShadowProvider.class, ShadowCameraX.ShadowImageCapture.class})
public class ScannerJobsTest extends JobTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void plainContexts() {
		System.clearProperty("robolectric.createActivityContexts");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraPictureBecomesOnePagePdf() throws Exception {
		// the camera screen reads its width from the activity's display, which Robolectric gives only to activity contexts
		System.setProperty("robolectric.createActivityContexts", "true");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
		ShadowCameraX.scene = folder.newFile("invoice.jpg");
		ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", ShadowCameraX.scene);

		ScanFileContract contract = new ScanFileContract();
		Intent start = contract.createIntent(RuntimeEnvironment.getApplication(), new DocumentScanContractInput(MbrOcrScanActivity.class, false, true));
		MbrOcrScanActivity scanner = Robolectric.buildActivity(MbrOcrScanActivity.class, start).setup().get();
		await(() -> scanner.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CameraScreenFragment);
		shadowOf(Looper.getMainLooper()).idle();

		scanner.findViewById(R.id.capture_button).performClick();
		await(() -> scanner.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ScanResultFragment
				&& scanner.findViewById(R.id.title) != null && "1 / 1".contentEquals(((TextView) scanner.findViewById(R.id.title)).getText()));

		scanner.findViewById(R.id.button).performClick();
		ShadowActivity shadow = shadowOf(scanner);
		String pdf = contract.parseResult(shadow.getResultCode(), shadow.getResultIntent());
		try (PDDocument doc = PDDocument.load(new File(pdf))) {
			assertEquals(1, doc.getNumberOfPages());
		}
	}
}
