package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Iterator;

public class OSUtils {

    /**
     * The first device attached to the USB host port, or null when there is none.
     */
    public static UsbDevice retrieveConnectedUsbDevice(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return null;
        }
        Iterator<UsbDevice> devices = usbManager.getDeviceList().values().iterator();
        return devices.hasNext() ? devices.next() : null;
    }
}
