/*
 * Accepts an edit only when the whole resulting text parses as an integer between the two bounds,
 * which may be given in either order.
 */
package app.forms

import android.text.InputFilter
import android.text.Spanned

class IntRangeInputFilter(private var minValue: Int, private var maxValue: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            // Rebuilds the text as it would read after the edit. For example, typing 7 after "36"
            // gives 367, which is outside 0..366, so the inserted text is replaced by an empty
            // string; text that fails to parse is rejected the same way.
            val input = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)).toInt()
            if (isInRange(minValue, maxValue, input))
                return null
        } catch (e: NumberFormatException) { /* Just return empty str later */ }
        return ""
    }

    private fun isInRange(min: Int, max: Int, value: Int): Boolean = if (max > min) value in min..max else value in max..min
}
