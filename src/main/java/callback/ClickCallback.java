package callback;

import android.view.View;

/**
 * A view click listener of a data binding: a click is handed to the binding with the number the
 * binding gave this listener, so one binding method serves all its buttons.
 */
public final class ClickCallback implements View.OnClickListener {

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
