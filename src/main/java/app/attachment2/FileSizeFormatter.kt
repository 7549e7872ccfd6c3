/*
 * Formats a byte count as kilobytes, or as megabytes above 1024 KB, with two decimals rounded
 * half-up.
 */
package app.attachment2

import java.math.BigDecimal
import java.math.RoundingMode

class FileSizeFormatter {
    companion object {
        fun formatSize(size: Long): String {
            var fileSize = BigDecimal(size.toDouble() / 1024)
            fileSize = fileSize.setScale(2, RoundingMode.HALF_UP)
            // For example, 2,097,152 bytes gives 2048.00 KB and then 2.00 MB, while exactly
            // 1024.00 stays in KB.
            if (fileSize.compareTo(BigDecimal(1024.0)) > 0) {
                fileSize = BigDecimal(fileSize.toFloat() / 1024.0).setScale(2, RoundingMode.HALF_UP)
                return "$fileSize MB"
            }
            return "$fileSize KB"
        }
    }
}
