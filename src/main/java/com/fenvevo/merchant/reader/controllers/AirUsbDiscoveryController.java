/*
 * Checks whether a supported USB card reader is attached and whether the app may use it, and
 * reports the result as an event on the ReaderModuleCoreState bus. The constructor captures the
 * context, the UsbManager and the attached device once. discover() rejects a missing or
 * unsupported device, and otherwise handlePermission() either posts success at once or asks the
 * system for permission. The answer to that request comes back through mUsbReceiver, which
 * unregisters itself and posts either success or a PERMISSION_DENIED failure.
 */
package com.fenvevo.merchant.reader.controllers;

import logging.Logger;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.events.AirUsbConnectionEvent;
import com.fenvevo.merchant.reader.events.AirUsbConnectionFailedEvent;
import com.fenvevo.merchant.reader.util.OSUtils;

import hardware.cardreader.DeviceIdentifiers;

import javax.inject.Inject;

public class AirUsbDiscoveryController {

    private static final String ACTION_USB_PERMISSION = "com.fenvevo.merchant.USB_PERMISSION";

    private Context mContext;

    public UsbManager mUsbManager;

    public UsbDevice mDevice;

    @Inject
    public AirUsbDiscoveryController() {
        mContext = ReaderModuleCoreState.Instance().getContext();
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        // Read only at construction, so discover() will not see a device plugged in later unless a
        // new instance is made.
        mDevice = OSUtils.retrieveConnectedUsbDevice(mContext);
    }

    public void discover() {

        // Each failure posts its own reason and returns, so handlePermission() only runs with a
        // non-null, supported device.
        if (mDevice == null) {
            ReaderModuleCoreState.getBus().post(new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.NO_USB_DEVICE));
            return;
        } else if (!DeviceIdentifiers.isSupportedDevice(mDevice)) {
            Logger.log("UsbDevice plugged in is not an Air");
            ReaderModuleCoreState.getBus().post(new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.NO_AIR_USB_DEVICE));
            return;
        }

        handlePermission();
    }

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                boolean permissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                if (permissionGranted) {
                    // The receiver is registered only while a request is pending, and both
                    // branches remove it before posting their event.
                    unregister();
                    ReaderModuleCoreState.getBus().post(new AirUsbConnectionEvent());
                } else {
                    Logger.log("Permission denied");
                    unregister();
                    ReaderModuleCoreState.getBus().post(new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.PERMISSION_DENIED));
                }
            }
        }
    };

    private void handlePermission() {
        if (mUsbManager.hasPermission(mDevice)) {
            ReaderModuleCoreState.getBus().post(new AirUsbConnectionEvent());
        } else {
            // The broadcast uses ACTION_USB_PERMISSION, matching the filter registered next, and
            // is limited to this app's package. The system adds EXTRA_PERMISSION_GRANTED to this
            // intent when it replies, so the PendingIntent must be mutable.
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION).setPackage(mContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            // The receiver is registered before the request is sent, so the reply cannot arrive
            // before anything is listening.
            mContext.registerReceiver(mUsbReceiver, filter);
            mUsbManager.requestPermission(mDevice, mPermissionIntent);
        }
    }

    private void unregister() {
        mContext.unregisterReceiver(mUsbReceiver);
    }
}
