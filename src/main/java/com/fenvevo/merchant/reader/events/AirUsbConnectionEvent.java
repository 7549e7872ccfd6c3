package com.fenvevo.merchant.reader.events;

/**
 * Posted when a USB-attached Air reader may be talked to.
 */
public class AirUsbConnectionEvent {
}
