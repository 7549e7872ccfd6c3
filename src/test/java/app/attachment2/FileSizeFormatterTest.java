/*
 * Checks that file sizes stay in kilobytes, with two decimals, up to 1024 KB inclusive and then
 * switch to megabytes: 1536 bytes shows as 1.50 KB.
 */
package app.attachment2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeFormatterTest {

	@Test
	public void kilobytesUpTo1024ThenMegabytes() {
		assertEquals("1.50 KB", FileSizeFormatter.Companion.formatSize(1536));
		assertEquals("1024.00 KB", FileSizeFormatter.Companion.formatSize(1024 * 1024));
		assertEquals("2.00 MB", FileSizeFormatter.Companion.formatSize(2 * 1024 * 1024));
	}
}
