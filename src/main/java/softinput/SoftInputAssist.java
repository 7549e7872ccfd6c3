package softinput;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard where the window does not resize for it:
 * on each layout pass the content view gets the height of the part of the window left visible.
 * The listener is attached while the activity is resumed and dropped on pause and destroy.
 */
public class SoftInputAssist {

    private ViewGroup contentContainer;
    private View rootView;
    private ViewTreeObserver viewTreeObserver;
    private final Rect contentAreaOfWindowBounds = new Rect();
    private FrameLayout.LayoutParams rootViewLayout;
    private int usableHeightPrevious = 0;
    private final ViewTreeObserver.OnGlobalLayoutListener listener = this::possiblyResizeChildOfContent;

    public SoftInputAssist(Activity activity) {
        if (activity == null) {
            return;
        }
        contentContainer = activity.findViewById(android.R.id.content);
        if (contentContainer != null && contentContainer.getChildCount() > 0) {
            rootView = contentContainer.getChildAt(0);
            if (rootView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                rootViewLayout = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            }
        }
    }

    public void onPause() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        }
    }

    public void onResume() {
        if (contentContainer == null || rootViewLayout == null) {
            return;
        }
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = rootView.getViewTreeObserver();
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener);
    }

    public void onDestroy() {
        onPause();
        rootView = null;
        contentContainer = null;
        viewTreeObserver = null;
    }

    private void possiblyResizeChildOfContent() {
        if (contentContainer == null || rootView == null) {
            return;
        }
        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds);
        int usableHeightNow = contentAreaOfWindowBounds.height();
        if (usableHeightNow != usableHeightPrevious) {
            rootViewLayout.height = usableHeightNow;
            rootView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
