/*
 * Dialog that shows a fixed layout with an optional title taken from a resource id.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.resources4.ColorIds;
import app.resources4.StringIds;

public class TitleOnlyDialog extends BaseDialog {
    private int titleResId;

    public TitleOnlyDialog(Context context) {
        super(context);
    }

    /**
     * Empty override, so the base constructor skips the focus and system UI handling.
     */
    @Override
    protected void applyStatusBarFlags() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(ColorIds.titleOnlyDialog);
        if (this.titleResId != 0) {
            TextView titleTextView = this.findViewById(StringIds.title);
            if (titleTextView != null) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(getStringOrEmpty(titleResId));
            }
        }
    }

    @Override
    public void setTitle(int titleResId) {
        this.titleResId = titleResId;
    }
}
