/*
 * Checks both directions of the scan activity contract: createIntent turns a
 * DocumentScanContractInput into an explicit intent carrying mode extras, and parseResult turns
 * the activity's reply back into a PDF path, with the empty string meaning no result.
 */
package app.documentscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanFileContractTest {

	@Test
	public void asksForTheModesGivenAndReturnsThePdfPathOnlyWhenDone() {
		ScanFileContract contract = new ScanFileContract();
		Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(),
				new DocumentScanContractInput(Activity.class, true, false));
		assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("onlyPickFileMode", false));
		// With the flags true and false, onlyPickFileMode is written as true, while
		// isImmersiveModeOn is left off the intent instead of being stored as false.
		assertFalse(intent.hasExtra("isImmersiveModeOn"));

		Intent result = new Intent().putExtra("pdfDocumentPath", "/cache/scan.pdf");
		assertEquals("/cache/scan.pdf", contract.parseResult(Activity.RESULT_OK, result));
		// A cancelled result gives "" even when the extra is present, and so does an OK result
		// without the extra.
		assertEquals("", contract.parseResult(Activity.RESULT_CANCELED, result));
		assertEquals("", contract.parseResult(Activity.RESULT_OK, new Intent()));
	}
}
