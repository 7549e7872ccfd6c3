/*
 * SeekBar listener that ignores every event; subclasses override only the callbacks they need.
 */
package app.support;

public class EmptySeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
    }
}
