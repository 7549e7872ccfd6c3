package com.talronor.erpxt.base.ui.controls

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import app.support.ComparisonOp
import app.support.NumberHelper
import app.support.isEqual
import app.ui.addAfterTextChangedListener
import app.validation.DecimalMaxValueValidator
import app.validation.DecimalMinValueValidator
import app.validation.MoneyField
import java.math.BigDecimal

/**
 * Decimal number edit text (with comma as separator)
 */
open class OpEditDecimalComma : NumericEditText {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    //odrzucenie liczb ujemnych
    override fun denyNegativeNumbers() {

    }


    private fun isDecimalSeparator(ch: Char): Boolean {
        return ".,".indexOf(ch) != -1;
   }

    private fun isSignChar(ch: Char): Boolean {
        return "+-".indexOf(ch) != -1;
    }



    /**
     * Filter for input text before put on view.
     * It guard single decimal separator only
     * from (source, start, end, dest, dstart, dend)
     */
    private val inputFilter: InputFilter
        get() = InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
            filterText(source, start, end, dest, dstart, dend)
        }


    /**
     * Appends fraction zeros to user value
     */
    fun appendFractionZeros(value: String): String {
        // if string contains '.', it means, that user typed fraction
        return if (value.indexOf(".") > -1) {
            value
        } else {
            var result = "$value."
            for (i in 0 until fractionLimit) {
                result += "0"
            }
            result
        }
    }

    /**
     * Guards user input and shows only valid values
     */
    fun filterText(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // first we must change decimal separator in typed string before filtering
        var end = end
        // Maps '.' to the locale separator, so both keys put the same separator in the text.
        val modifiedSource: CharSequence? = Regex("\\.").replace(source, NumberHelper.decimalSeparator().toString())

        if (modifiedSource != null) {
            end = modifiedSource.length
        }

        val source: CharSequence = modifiedSource ?: source

        // The mapped text is a new string, so scanning starts at 0, not at the caller's start.
        val start = 0

        var signCharPos = -1
        var separatorPos = -1
        var rc: SpannableStringBuilder? = null
        val dlen = dest.length
        // Records any sign or separator already in the text before the edit range.
        for (i in 0 until dstart) {
            val dch = dest[i]
            if (isSignChar(dch))
                signCharPos = i
            else if (isDecimalSeparator(dch))
                separatorPos = i
        }
        // A sign after the edit range means new text would land before it, so all input is
        // rejected to keep the sign first.
        for (i in dend until dlen) {
            val dch = dest[i]
            if (isSignChar(dch))
                return ""
            else if (isDecimalSeparator(dch))
                separatorPos = i
        }
        // Walks backwards so deleting a char from rc leaves the indexes of chars not yet visited
        // unchanged.
        for (i in end - 1 downTo start) {
            val ch = source[i]
            var delete = false

            if (isSignChar(ch)) {
                // A sign is kept only as the first typed char, inserted at position 0, with no
                // sign already there.
                if (i != start || dstart != 0 || signCharPos >= 0)
                    delete = true
                else
                    signCharPos = i
            }
            else if (isDecimalSeparator(ch)) {
                if (separatorPos >= 0)
                    delete = true
                else
                    separatorPos = i
            }
            if (delete) {
                // A single rejected char is dropped by returning an empty result.
                if (end == start + 1)
                    return ""
                if (rc == null)
                    rc = SpannableStringBuilder(source, start, end)
                rc.delete(i - start, i + 1 - start)
            }
        }
        // Returns the mapped text even when nothing was deleted, so the separator change always
        // applies.
        return rc ?: modifiedSource
    }


    private fun toIntValue(finalStr: String) : Int {
        return NumberHelper.parseIntOrZero(finalStr)
    }

    /**
     * Returns decimal value from user input string value
     */
    fun parseDecimal(stringValue: String?): BigDecimal {
        return NumberHelper.parseScaled(stringValue, fractionLimit)
    }

    override fun setupEditText() {
        // default input length limit when none is set
        if(maxLength==-1) {
            // Inputs with no max length get a limit of 15 chars.
            setMaxLengthLimit(15)
        }
        numericBySelectionEdit = true
        super.setupEditText()

        if (defaultValue == null || defaultValue.isEmpty()) {
            defaultValue = " "
        }

        // On Samsung both '.' and ',' are allowed as keys; filterText maps '.' to the locale
        // separator.
        if (Build.MANUFACTURER.equals("Samsung", ignoreCase = true)) {
            keyListener = DigitsKeyListener.getInstance("0123456789,.")
        } else {
            keyListener = DigitsKeyListener.getInstance("0123456789" + NumberHelper.decimalSeparator())
        }
        addFilter(inputFilter)

        // move cursor on text modification
        addAfterTextChangedListener {
            val text = this.text
            if (text!!.isNotEmpty()) {
                this.setSelection(this.text.toString().length)
            }
        }

    }

    /**
     * Returns user decimal input
     */
    override fun getEditedValue(): Any {
        return this.getValue()
    }

    /**
     * Parse valid number value (BigDecimal) from parsed string
     */
    fun getValue(): BigDecimal {
        return parseDecimal(this.getString())
    }

    /**
     * If user types a char, and there is no other charts in edit text, put this char as first one in entry,
     * otherwise digital IME does not trigger entered digit.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // In an empty field, a typed char becomes the text and the caret goes after it.
        if (text.isNullOrBlank() && selectionStart == 0 && selectionStart == selectionEnd
            && event != null && event.unicodeChar != 0) {
            setTextInternal("${event.unicodeChar.toChar()}")
            onTextEdited()
            setSelection(1)
            return false
        }
        return super.onKeyUp(keyCode, event)
    }

    fun setBindingValue(newVal: BigDecimal?) {
        // Null is shown as zero, formatted to fractionLimit digits.
        setFormattedText(NumberHelper.formatDecimal(newVal ?: BigDecimal.ZERO, fractionLimit))
        val txt = text
        setSelection(txt!!.length)
        bindingReady = true
    }

    override fun setFractionLimit(fractionLimit: Int) {
        this.fractionLimit = fractionLimit

        applyFractionFilter()
    }

    public override fun setMaxValue(maxValue: String?) {

        var maxVal:String = maxValue ?: ""
        if(maxVal.length == 0) {
            // With fractionLimit 2 the default max is "999999999999.00".
            maxVal = appendFractionZeros("999999999999")
        }

        this.maxValueText = maxVal
        val maxValue = NumberHelper.parseBigDecimal(maxVal)
        addValidator(DecimalMinValueValidator(this.context, maxValue), null, null)
    }

    override fun setMinValue(minValue: String?) {

        var minVal:String = minValue ?: ""
        if(minVal.length == 0) {
            minVal = appendFractionZeros("-999999999999")
        }
        this.minValueText = minVal
        val minValue = NumberHelper.parseBigDecimal(minVal)

        // these minimums are validated against zero
        val minLimitZero = BigDecimal.valueOf(0.0001);
        val minLimitZeroAnother = BigDecimal.valueOf(0.01);

        if (minValue.isEqual(minLimitZero) || minValue.isEqual(minLimitZeroAnother)) {
            val minValueDec: BigDecimal = BigDecimal.ZERO;
            // Old greater-than validators are removed first, so repeated calls don't stack limits.
            removeValidatorsOf(ComparisonOp.isGreater)
            removeValidatorsOf(ComparisonOp.isGreaterOrEqual)
            addValidator(MoneyField(this.context, minValueDec), null, null)
        }
        else {
            removeValidatorsOf(ComparisonOp.isGreater)
            removeValidatorsOf(ComparisonOp.isGreaterOrEqual)
            addValidator(DecimalMaxValueValidator(this.context, minValue), null, null)
        }
    }

    /**
     * Strips the original string, falling back to the default text when the value is out of range
     */
    override fun formatText(original: String): String {

        // text has default value, that means unfocused edittext
        if (defaultValue == original) {
            return original
        }


        var stripedVal = stripSuffix(original)
        // Limits are checked against the decimal parsed from the stripped text.
        var numberValue: BigDecimal = parseDecimal(stripedVal)
        if (getIsNumericBySelectionEdit()) {
            if (stripedVal.length == 0) {
                // Empty text falls back to the default text, which setupEditText makes at least "
                // ".
                stripedVal = defaultValue.toString()
            }
            numberValue = parseDecimal(stripedVal)
        }
        var text = stripedVal

        // A value outside either limit shows the default text.
        if (maxValueText != null && numberValue.compareTo(getMaxValue()) > 0) {
            text = "${defaultValue}"
        }

        if (minValueText != null && numberValue.compareTo(getMinValue()) < 0) {
            text = "${defaultValue}"
        }

        return text
    }


}
