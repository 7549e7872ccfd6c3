/*
 * Opens the JPK symbols lookup of JpkSymbolsActivity with added open and close transitions and a
 * back-arrow navigation icon; the icon is set on the toolbar after super.onCreate has run.
 */
package com.talronor.erpxt.mbr.ui.jpk

import android.os.Bundle
import app.generated.res.AttrIds
import app.generated.res.DrawableIds
import app.selection.JpkSymbolsActivity

class MbrJpkProceduresLookupActivity : JpkSymbolsActivity() {
    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.close_enter, AttrIds.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AttrIds.open_enter, AttrIds.open_exit)
        toolbar.setNavigationIcon(DrawableIds.ic_navigation_back)
    }
}
