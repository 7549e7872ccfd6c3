/*
 * Bottom bar that inflates its own layout, fades its content in and out, and shows a multi-line
 * message. make builds it with a background color and a duration; setMessage and enableLinks then
 * work on the same text view in that layout.
 */
package app.dialog2;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

import app.resources4.ColorIds;
import app.resources4.StringIds;

public class InfoSnackbar extends BaseTransientBottomBar<InfoSnackbar> {

    /**
     * Private, so instances come only from make, which supplies the inflated content and its
     * animation callback.
     */
    private InfoSnackbar(ViewGroup parent, View content, SnackbarAnimationCallback callback) {
        super(parent, content, callback);
    }

    public static InfoSnackbar make(ViewGroup parent, int colorID, int duration) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent for its layout parameters, but not attached to it.
        View barContent = inflater.inflate(ColorIds.info_snackbar, parent, false);
        SnackbarAnimationCallback animation = new SnackbarAnimationCallback(barContent);
        InfoSnackbar infoSnackbar = new InfoSnackbar(parent, barContent, animation);
        infoSnackbar.setDuration(duration);
        // colorID goes straight to setBackgroundColor, so it must be a resolved color value, not a
        // resource id.
        infoSnackbar.getView().setBackgroundColor(colorID);
        return infoSnackbar;
    }

    public void enableLinks() {
        TextView textView = getView().findViewById(StringIds.snackbar_text);
        textView.setClickable(true);
        // LinkMovementMethod makes link spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public InfoSnackbar setMessage(CharSequence msg) {
        TextView textView = getView().findViewById(StringIds.snackbar_text);
        // Multi-line, so a long message wraps instead of being cut to one line.
        textView.setSingleLine(false);
        textView.setText(msg);
        return this;
    }

    private static class SnackbarAnimationCallback implements ContentViewCallback {

        private View view;

        public SnackbarAnimationCallback(View content) {
            view = content;
        }

        @Override
        public void animateContentIn(int delay, int duration) {
            // The start alpha is set explicitly, so each fade-in runs from fully hidden to fully
            // shown after the given delay.
            ViewCompat.setAlpha(view, 0);
            ViewCompat.animate(view).alpha(1).setDuration(duration).setStartDelay(delay);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            // The fade-out likewise starts from fully opaque.
            ViewCompat.setAlpha(view, 1);
            ViewCompat.animate(view).alpha(0).setDuration(duration).setStartDelay(delay);
        }
    }
}
