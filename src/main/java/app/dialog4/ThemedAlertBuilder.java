/*
 * Alert dialog builder that applies a Material theme overlay to its context and gives each created
 * dialog a shape background. That background is filled with the theme's dialog background colour,
 * rounded by the platform dialog corner radius and inset from the window edges. The constructor
 * resolves the theme, computes the insets and builds the shape drawable. create then sets the
 * drawable's elevation from the decor view, installs it as the inset window background and adds a
 * touch listener that uses the same insets. Every setter override only narrows the return type, so
 * calls chain without casts.
 */
package app.dialog4;

import app.resources3.AttrIds;
import app.resources3.StyleIds;

import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.content.res.ColorStateList;
import android.content.res.Resources.Theme;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import app.theme2.ThemeColors;
import app.textappearance.ThemeBooleanReader;

public class ThemedAlertBuilder extends AlertDialog.Builder {
    /**
     * Default style attribute and style resource passed to every styled lookup here: the overlay
     * wrap, the insets and the shape drawable.
     */
    private static final int DEF_STYLE_ATTR = AttrIds.alertDialogStyle;
    private static final int DEF_STYLE_RES = StyleIds.alertDialogDefaultStyle;
    /**
     * Theme attribute whose value names the overlay style that wrapContext and
     * resolveThemeResource look up.
     */
    private static final int MATERIAL_ALERT_DIALOG_THEME_OVERLAY = AttrIds.alertDialogTheme;
    /**
     * Left and right are already swapped for right-to-left layouts by DialogInsets.computeInsets.
     */
    private final Rect backgroundInsets;
    private Drawable background;

    /**
     * Passes 0, so the dialog theme comes from the alert-dialog theme attribute.
     */
    public ThemedAlertBuilder(Context context) {
        this(context, 0);
    }

    public ThemedAlertBuilder(Context context, int overrideThemeResId) {
        // Both helpers are static because they run before the superclass constructor. A non-zero
        // overrideThemeResId skips the overlay lookup for the theme id.
        super(wrapContext(context), resolveThemeResource(context, overrideThemeResId));
        // getContext returns the builder's themed wrapper around the overlay context, so the
        // lookups below see the overlay.
        Context themedContext = getContext();
        Theme theme = themedContext.getTheme();
        // Computed once; create() reuses these insets for both the window background and the touch
        // listener.
        backgroundInsets = DialogInsets.computeInsets(themedContext, DEF_STYLE_ATTR, DEF_STYLE_RES);
        // Unlike resolveColor, this has no fallback colour; the canonical class name is passed as
        // its key.
        int backgroundColor = ThemeColors.resolveColorForKey(themedContext, AttrIds.dialogBackgroundColor, getClass().getCanonicalName());
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(themedContext, null, DEF_STYLE_ATTR, DEF_STYLE_RES);
        // Lets the fill be tinted by elevation when the theme enables elevation overlays; the
        // elevation itself is only set in create.
        shapeDrawable.initializeElevationOverlay(themedContext);
        shapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        // dialogCornerRadius exists only from API 28, so older versions keep the styled corner
        // size.
        if (VERSION.SDK_INT >= VERSION_CODES.P) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            // Converts the complex dimension to pixels with the display metrics; for example, 28dp
            // at density 2.0 gives 56.0.
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // An unresolved or non-dimension value, or a negative size, leaves the corners
            // unchanged.
            if (typedValue.type == TypedValue.TYPE_DIMENSION && dimension >= 0.0f) {
                shapeDrawable.setCornerSize(dimension);
            }
        }

        this.background = shapeDrawable;
    }

    /**
     * Applies the Material overlay from the default style first. When the alert-dialog theme
     * attribute names an overlay, it is layered on top with a ContextThemeWrapper; a value of 0
     * returns the first wrapper as is.
     */
    private static Context wrapContext(Context context) {
        int themeOverlay = resolveThemeOverlay(context);
        Context wrapped = MaterialThemeOverlay.wrap(context, null, DEF_STYLE_ATTR, DEF_STYLE_RES);
        if (themeOverlay == 0) {
            return wrapped;
        } else {
            return new ContextThemeWrapper(wrapped, themeOverlay);
        }
    }

    /**
     * Returns 0 when the attribute is absent; otherwise the attribute's raw data is taken as the
     * style id.
     */
    private static int resolveThemeOverlay(Context context) {
        TypedValue typedValue = ThemeBooleanReader.resolveAttribute(context, MATERIAL_ALERT_DIALOG_THEME_OVERLAY);
        return typedValue == null ? 0 : typedValue.data;
    }

    private static int resolveThemeResource(Context context, int overrideThemeResId) {
        // A non-zero overrideThemeResId wins. For 0, the overlay from the attribute is used, and it
        // may itself be 0.
        return overrideThemeResId == 0 ? resolveThemeOverlay(context) : overrideThemeResId;
    }

    /**
     * The cast holds because AlertDialog.Builder setters return the builder they were called on,
     * and the same applies to every override below.
     */
    @Override
    public ThemedAlertBuilder setAdapter(ListAdapter listAdapter, OnClickListener onClickListener) {
        return (ThemedAlertBuilder) super.setAdapter(listAdapter, onClickListener);
    }

    @Override
    public ThemedAlertBuilder setCancelable(boolean cancelable) {
        return (ThemedAlertBuilder) super.setCancelable(cancelable);
    }

    @Override
    public ThemedAlertBuilder setCustomTitle(View view) {
        return (ThemedAlertBuilder) super.setCustomTitle(view);
    }

    @Override
    public ThemedAlertBuilder setIcon(Drawable drawable) {
        return (ThemedAlertBuilder) super.setIcon(drawable);
    }

    @Override
    public ThemedAlertBuilder setMessage(int messageId) {
        return (ThemedAlertBuilder) super.setMessage(messageId);
    }

    @Override
    public ThemedAlertBuilder setMessage(CharSequence charSequence) {
        return (ThemedAlertBuilder) super.setMessage(charSequence);
    }

    @Override
    public ThemedAlertBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (ThemedAlertBuilder) super.setMultiChoiceItems(items, checkedItems, onMultiChoiceClickListener);
    }

    @Override
    public ThemedAlertBuilder setNegativeButton(int textId, OnClickListener onClickListener) {
        return (ThemedAlertBuilder) super.setNegativeButton(textId, onClickListener);
    }

    @Override
    public ThemedAlertBuilder setNegativeButton(CharSequence charSequence, OnClickListener onClickListener) {
        return (ThemedAlertBuilder) super.setNegativeButton(charSequence, onClickListener);
    }

    @Override
    public ThemedAlertBuilder setNeutralButton(int textId, OnClickListener onClickListener) {
        return (ThemedAlertBuilder) super.setNeutralButton(textId, onClickListener);
    }

    @Override
    public ThemedAlertBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        return (ThemedAlertBuilder) super.setOnCancelListener(onCancelListener);
    }

    @Override
    public ThemedAlertBuilder setOnDismissListener(OnDismissListener onDismissListener) {
        return (ThemedAlertBuilder) super.setOnDismissListener(onDismissListener);
    }

    @Override
    public ThemedAlertBuilder setOnKeyListener(OnKeyListener onKeyListener) {
        return (ThemedAlertBuilder) super.setOnKeyListener(onKeyListener);
    }

    @Override
    public ThemedAlertBuilder setPositiveButton(int textId, OnClickListener onClickListener) {
        return (ThemedAlertBuilder) super.setPositiveButton(textId, onClickListener);
    }

    @Override
    public ThemedAlertBuilder setPositiveButton(CharSequence charSequence, OnClickListener onClickListener) {
        return (ThemedAlertBuilder) super.setPositiveButton(charSequence, onClickListener);
    }

    @Override
    public ThemedAlertBuilder setSingleChoiceItems(ListAdapter listAdapter, int checkedItem, OnClickListener onClickListener) {
        return (ThemedAlertBuilder) super.setSingleChoiceItems(listAdapter, checkedItem, onClickListener);
    }

    @Override
    public ThemedAlertBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnClickListener onClickListener) {
        return (ThemedAlertBuilder) super.setSingleChoiceItems(items, checkedItem, onClickListener);
    }

    @Override
    public ThemedAlertBuilder setTitle(int titleId) {
        return (ThemedAlertBuilder) super.setTitle(titleId);
    }

    @Override
    public ThemedAlertBuilder setTitle(CharSequence charSequence) {
        return (ThemedAlertBuilder) super.setTitle(charSequence);
    }

    @Override
    public ThemedAlertBuilder setView(View view) {
        return (ThemedAlertBuilder) super.setView(view);
    }

    @Override
    public AlertDialog create() {
        // Elevation is read from the decor view of the dialog just created, which does not exist
        // yet in the constructor.
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        // The check guards the cast. The constructor is the only place that sets background, and
        // it always assigns a MaterialShapeDrawable.
        if (this.background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) this.background).setElevation(ViewCompat.getElevation(decorView));
        }

        // InsetDrawable leaves the margins transparent, so the visible dialog sits inside its
        // window by the computed insets.
        window.setBackgroundDrawable(DialogInsets.insetDrawable(this.background, this.backgroundInsets));
        // The listener gets the same Rect, so touches in the transparent margin are handled as
        // outside the dialog, matching the drawn background.
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(dialog, this.backgroundInsets));
        return dialog;
    }
}
