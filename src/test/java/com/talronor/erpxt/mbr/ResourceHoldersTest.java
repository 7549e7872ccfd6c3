package com.talronor.erpxt.mbr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import app.generated.res.LayoutIds;
import app.generated.res.PluralIds;
import app.generated.res.StringRes;
import app.resources4.ColorIds;
import app.resources4.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceHoldersTest {

    @Test
    public void holderMembersResolveToTheAppsResourcesOfTheTypeTheirUseNeeds() {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        assertEquals("Required field", context.getString(StringRes.requiredField));
        assertEquals("3 overdue days", resources.getQuantityString(PluralIds.overdueDays, 3, 3));
        // holders whose names lie about their type: ColorIds holds layouts, StringIds view ids and a few strings
        assertEquals("layout", resources.getResourceTypeName(ColorIds.listDialog));
        assertEquals("id", resources.getResourceTypeName(StringIds.login_form_container));
        assertEquals("string", resources.getResourceTypeName(StringIds.this_month));
        // a data-binding layout carries the tag its mapper checks
        View root = LayoutInflater.from(context).inflate(LayoutIds.INVOICE_DETAILS_ACTIVITY, null);
        assertEquals("layout/invoice_details_activity_0", root.getTag());
    }
}
