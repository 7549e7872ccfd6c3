/*
 * Checks the launcher entry: the application is MbrApp, the launch intent opens StartActivityMbr,
 * the intro pager starts on its first page, and the two tab buttons open sign-in and registration.
 * A second test recreates the start screen and checks that it stays open on the same first intro
 * page.
 */
package com.talronor.erpxt.mbr.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import androidx.viewpager2.widget.ViewPager2;

import com.talronor.erpxt.mbr.app.MbrApp;
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr;
import com.talronor.erpxt.mbr.ui.login.register.MbrRegisterNewAccount_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.generated.res.MiscResIds;
import app.generated.res.StringRes;

@RunWith(RobolectricTestRunner.class)
public class StartActivityMbrTest {

    @Test
    public void launcherShowsIntroAndOpensSignInAndRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MbrApp);
        // The launch intent comes from the package manager, so this checks the manifest's launcher
        // activity rather than a hand-built intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivityMbr.class.getName(), launch.getComponent().getClassName());

        StartActivityMbr start = Robolectric.buildActivity(StartActivityMbr.class, launch).setup().get();
        ViewPager2 pager = start.findViewById(MiscResIds.viewPager);
        assertTrue(pager.getAdapter().getItemCount() > 0);
        // Idling the main looper lets the pager lay out its first page before its title is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the first intro page: its title in the title view, its subtitle under it
        assertEquals(start.getString(StringRes.introTitle1),
                ((android.widget.TextView) start.findViewById(MiscResIds.rowTitle)).getText().toString());

        // The left tab opens sign-in and the right tab opens registration; each click's started
        // intent is taken off the queue before the next click.
        start.findViewById(MiscResIds.tabsLeftButton).performClick();
        assertEquals(LoginActivityMbr.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(MiscResIds.tabsRightButton).performClick();
        assertEquals(MbrRegisterNewAccount_Activity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startScreenRecreatedKeepsItsIntroPageInsteadOfClosing() {
        ActivityController<StartActivityMbr> controller = Robolectric.buildActivity(StartActivityMbr.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a configuration change would; the new
        // instance must not finish and must show the first intro title again.
        StartActivityMbr start = controller.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());
        assertEquals(start.getString(StringRes.introTitle1),
                ((android.widget.TextView) start.findViewById(MiscResIds.rowTitle)).getText().toString());
    }
}
