/*
 * Gathers the styleable arrays and attribute indexes that custom views use to read their XML
 * attributes. Each int[] field is the attribute set passed to obtainStyledAttributes, and the int
 * fields after it are positions in the TypedArray that this call returns.
 */
package app.resources4;

/**
 * Styleables and the indexes of their attributes the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class AppStyleables {
    public static int[] DottedShapedLineView = R.styleable.DottedShapedLineView;
    public static int DottedShapedLineView_lineColor = R.styleable.DottedShapedLineView_lineColor;
    public static int[] EmptyStateView = R.styleable.EmptyStateView;
    /**
     * An index has meaning only with its own array. After obtainStyledAttributes(attrs,
     * EmptyStateView), getString(EmptyStateView_title) reads the title, while the same index on
     * another styleable's TypedArray reads whatever attribute sits at that position there.
     */
    public static int EmptyStateView_title = R.styleable.EmptyStateView_title;
    public static int EmptyStateView_subtitle = R.styleable.EmptyStateView_subtitle;
    public static int EmptyStateView_image = R.styleable.EmptyStateView_image;
    public static int EmptyStateView_stateBackground = R.styleable.EmptyStateView_stateBackground;
    public static int EmptyStateView_buttonText = R.styleable.EmptyStateView_buttonText;
    public static int[] OpEditText = R.styleable.OpEditText;
    public static int OpEditText_addFunctionIcon = R.styleable.OpEditText_addFunctionIcon;
    public static int OpEditText_allowEmptyValue = R.styleable.OpEditText_allowEmptyValue;
    public static int OpEditText_defaultValue = R.styleable.OpEditText_defaultValue;
    public static int OpEditText_markErrorOnlyByChangeHintColor = R.styleable.OpEditText_markErrorOnlyByChangeHintColor;
    public static int OpEditText_maxLengthLimit = R.styleable.OpEditText_maxLengthLimit;
    public static int OpEditText_suffix = R.styleable.OpEditText_suffix;
    /**
     * These three read OpEditText attributes under other field names, and they index the
     * OpEditText array above.
     */
    public static int numericFractionLimit = R.styleable.OpEditText_fractionLimit;
    public static int numericMinValue = R.styleable.OpEditText_minValue;
    public static int numericMaxValue = R.styleable.OpEditText_maxValue;
    /**
     * The OpImageView set and its four ratio attributes, also under other names.
     */
    public static int[] imageViewStyleable = R.styleable.OpImageView;
    public static int minWidthRatioAttr = R.styleable.OpImageView_minWidthRatio;
    public static int maxWidthRatioAttr = R.styleable.OpImageView_maxWidthRatio;
    public static int minHeightRatioAttr = R.styleable.OpImageView_minHeightRatio;
    public static int maxHeightRatioAttr = R.styleable.OpImageView_maxHeightRatio;
    public static int[] opTextView = R.styleable.OpTextView;
    public static int opTextViewAutoFormat = R.styleable.OpTextView_autoFormat;
    public static int opTextViewEmptyText = R.styleable.OpTextView_emptyText;
}
