package app.resources4;

/** Resource ids; each field is named after the hexadecimal form of its id. */
public final class StringIds2 {
	/**
	 * Values use the upper half 0x7f15, unlike ResourceIds. For example, 2132082688 + 284 =
	 * 2132082972.
	 */
	public static int id_7f15011c = 2132082972;
	public static int id_7f150125 = 2132082981;
	public static int id_7f150126 = 2132082982;
	public static int id_7f1501e4 = 2132083172;
	public static int id_7f150247 = 2132083271;
	public static int id_7f1505ce = 2132084174;

	// Names the code reads, taken from R.
	public static int bottomSheetDialogTheme = R.style.bottom_sheet_dialog_theme;
	public static int dialogTheme = R.style.dialog_theme;
	public static int inputDialogTheme = R.style.input_dialog_theme;
	public static int menuDialog = R.style.menu_dialog;
	public static int shapeAppearanceOverlay = R.style.shape_appearance_overlay;
	public static int singleChoiceDialogTheme = R.style.single_choice_dialog_theme;
}
