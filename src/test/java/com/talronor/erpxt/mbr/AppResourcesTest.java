package com.talronor.erpxt.mbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void appNameComesFromTheCompiledResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.app_name), context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    /** androidx.core reads android:lStar, which aapt's framework lacks: the build puts it back into the library's R. */
    @Test
    public void materialViewsInflateUnderTheAppTheme() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TabLayout tabs = new TabLayout(themed);
        tabs.addTab(tabs.newTab().setText(R.string.app_name));
        assertNotNull(tabs.getTabTextColors());
    }
}
