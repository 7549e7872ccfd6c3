/*
 * Registers a subscriber on the reader module's event bus and runs
 * AirUsbDiscoveryController.discover twice: first with no USB device, then with one added to
 * Robolectric's UsbManager. Events keeps whatever arrives in order, storing the failure reason
 * instead of the failed event so it can be compared directly.
 */
package com.fenvevo.merchant.reader.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.events.AirUsbConnectionEvent;
import com.fenvevo.merchant.reader.events.AirUsbConnectionFailedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AirUsbDiscoveryControllerTest {

    public static class Events {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void on(AirUsbConnectionEvent event) {
            received.add(event);
        }

        @Subscribe
        public void on(AirUsbConnectionFailedEvent event) {
            received.add(event.getReason());
        }
    }

    private final Events events = new Events();

    @After
    public void tearDown() {
        // The bus comes from a static accessor and outlives the test, so the subscriber is removed
        // to keep it away from later tests' events.
        ReaderModuleCoreState.getBus().unregister(events);
    }

    @Test
    public void discoveryReportsAMissingReaderThenAnAttachedAir() {
        Context context = RuntimeEnvironment.getApplication();
        ReaderModuleCoreState.init(context, false, "http://127.0.0.1:1/hardware/");
        ReaderModuleCoreState.getBus().register(events);

        // With no device attached, this run must post the NO_USB_DEVICE failure.
        new AirUsbDiscoveryController().discover();

        // Robolectric creates the device instance, and its name and ids are written by reflection.
        UsbDevice air = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(air, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(air, "mVendorId", 65520);
        ReflectionHelpers.setField(air, "mProductId", 256);
        // true marks the device as having USB permission granted.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(air, true);
        new AirUsbDiscoveryController().discover();

        // The count is checked right after discover returns, so both events must already have been
        // delivered.
        assertEquals(2, events.received.size());
        assertEquals(AirUsbConnectionFailedEvent.Reason.NO_USB_DEVICE, events.received.get(0));
        assertTrue(events.received.get(1) instanceof AirUsbConnectionEvent);
    }
}
