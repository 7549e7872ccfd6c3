/*
 * Reads the four dialog background insets from the styled alert-dialog attributes, falling back to
 * dimension resources for any attribute the style leaves unset, and wraps a drawable with them.
 * computeInsets returns a Rect whose left and right are already placed for the layout direction,
 * which is the form insetDrawable expects.
 */
package app.dialog4;

import app.resources3.DimenIds;
import app.resources3.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.LayoutDirection;

import com.google.android.material.internal.ThemeEnforcement;

public class DialogInsets {
    public static Rect computeInsets(Context context, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, null, ResourceIds.alertDialogAttrs, defStyleAttr, defStyleRes);
        int insetStart = attributes.getDimensionPixelSize(ResourceIds.alertDialogInsetStart, context.getResources().getDimensionPixelSize(DimenIds.dialogInsetStart));
        int insetTop = attributes.getDimensionPixelSize(ResourceIds.alertDialogInsetTop, context.getResources().getDimensionPixelSize(DimenIds.dialogInsetTop));
        int insetEnd = attributes.getDimensionPixelSize(ResourceIds.alertDialogInsetEnd, context.getResources().getDimensionPixelSize(DimenIds.dialogInsetEnd));
        int insetBottom = attributes.getDimensionPixelSize(ResourceIds.alertDialogInsetBottom, context.getResources().getDimensionPixelSize(DimenIds.dialogInsetBottom));
        // Recycled before returning, since the values are already copied into local ints.
        attributes.recycle();
        // Start and end insets swap places in right-to-left layouts
        if (context.getResources().getConfiguration().getLayoutDirection() == LayoutDirection.RTL) {
            int swap = insetEnd;
            insetEnd = insetStart;
            insetStart = swap;
        }

        // Example: start 16 and end 24 in a right-to-left layout give left 24 and right 16.
        return new Rect(insetStart, insetTop, insetEnd, insetBottom);
    }

    public static InsetDrawable insetDrawable(Drawable drawable, Rect insets) {
        return new InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom);
    }
}
