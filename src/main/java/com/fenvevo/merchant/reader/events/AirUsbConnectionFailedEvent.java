package com.fenvevo.merchant.reader.events;

/**
 * Posted when no USB-attached Air reader can be used, with the reason.
 */
public class AirUsbConnectionFailedEvent {

    public enum Reason {
        NO_USB_DEVICE,
        NO_AIR_USB_DEVICE,
        PERMISSION_DENIED
    }

    private final Reason mReason;

    public AirUsbConnectionFailedEvent(Reason reason) {
        mReason = reason;
    }

    public Reason getReason() {
        return mReason;
    }
}
