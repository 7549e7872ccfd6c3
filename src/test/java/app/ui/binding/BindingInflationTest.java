package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ColorIds;
import app.ui.binding2.DetailCardBinding;
import app.ui.binding2.ProgressButtonBinding2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's layouts hold the views, ids and tags their bindings read. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void viewBindingFindsItsViews() {
        assertNotNull(SimpleRowBinding.inflate(inflater).actionButton);
    }

    @Test
    public void dataBindingUtilMapsTheLayoutToItsBinding() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, ColorIds.progress_button, null, false);
        assertTrue(binding instanceof ProgressButtonBinding2);
        assertNotNull(((ProgressButtonBinding2) binding).actionButton);
    }

    @Test
    public void binding2ViewBindingFindsItsViews() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertNotNull(DetailCardBinding.inflate(inflater, parent).titleText);
    }
}
