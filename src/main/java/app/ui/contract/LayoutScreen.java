/*
 * Adds a layout id, view inflation, a loading flag, refreshing and dismissal to NavigableScreen.
 */
package app.ui.contract;

import android.view.View;

public interface LayoutScreen extends NavigableScreen {
    void setLoading(boolean loading);

    int getLayoutId();

    void onRefresh();

    boolean isLoading();

    View inflateView(View container);

    void dismiss();
}
