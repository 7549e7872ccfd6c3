/*
 * Feeds combineImagesIntoPdf three JPEGs of different widths plus one empty path, then counts the
 * pages of the written PDF: each real image gives one page whatever its size, and the empty entry
 * is skipped without error.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagesToPdfConverterTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void everyImageBecomesOnePageAndEmptyPathsAddNone() throws Exception {
		List<String> images = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			File jpg = folder.newFile("page" + i + ".jpg");
			// Widths 300, 400 and 500 at height 400 give every page a different shape.
			ImageIO.write(new BufferedImage(300 + i * 100, 400, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
			images.add(jpg.getPath());
		}
		images.add("");
		String pdf = new File(folder.getRoot(), "scan.pdf").getPath();

		new ImagesToPdfConverter().combineImagesIntoPdf(pdf, images, 1f);

		try (PDDocument doc = PDDocument.load(new File(pdf))) {
			assertEquals(3, doc.getNumberOfPages());
		}
	}
}
