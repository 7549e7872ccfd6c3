/*
 * Reuses the base print screen and, once the base onCreate has set the layout, only customizes its
 * toolbar: the navigation icon, the action bar and the up/home display.
 */
package com.talronor.erpxt.mbr.ui.common

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.talronor.erpxt.base.ui.base.activities.PrintDocumentActivity
import app.generated.res.DrawableIds
import app.generated.res.MiscResIds

class MbrPrintDocumentActivity : PrintDocumentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the layout has no such toolbar.
        val tb = findViewById<Toolbar>(MiscResIds.toolbar)!!
        tb.setNavigationIcon(DrawableIds.icNavigation)
        setSupportActionBar(tb)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

}
