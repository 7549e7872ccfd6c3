package app.dialog3;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * A dialog without a title that shows layoutId while a long task runs; the user cannot cancel
 * it, its owner dismisses it.
 */
public class WaitDialog extends Dialog {
    public WaitDialog(Activity activity, int layoutId) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
