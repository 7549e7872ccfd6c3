package com.talronor.erpxt.base.dagger.impl;

import android.content.Context;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

/**
 * Hands out the printer service for a document; the app components keep one for the drawer screens.
 */
public class PrinterHelper {
    public PrinterService printerFor(Context context, AuditableAggregateRoot document) {
        return new PrinterService(context, document);
    }
}
