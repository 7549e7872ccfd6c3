/*
 * Static helpers for recognising card reader hardware. They test UUIDs against constants from
 * UuidConstants and ExtraUuids, match one USB vendor and product id pair, check whether any USB
 * device is attached, and turn device byte arrays into dotted addresses or zero-padded serial
 * numbers. The class holds no state; apart from the USB lookup, every method works only on its
 * arguments and the constant tables.
 */
package hardware.cardreader;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import hardware.uuid.ExtraUuids;
import hardware.uuid.UuidConstants;

import hardware.format.ByteFormat;

import hardware.bytes.ByteUtils;

import app.logging.AppLog;

public class DeviceIdentifiers {

    @Deprecated
    public static List<UUID> getSupportedUuids() {
        // Copies UUID_LIST into a new list, so adding UUID_H or any caller edits leave the shared
        // constant unchanged. The result covers the same UUIDs that isKnownUuid accepts.
        ArrayList<UUID> uuids = new ArrayList(UuidConstants.UUID_LIST);
        uuids.add(UuidConstants.UUID_H);
        return uuids;
    }

    /**
     * Null and empty arrays both give an empty string. Otherwise each byte is formatted by
     * ByteFormat.formatByte and joined with dots, with no trailing dot, so three bytes give three
     * parts separated by two dots.
     */
    public static String formatAddress(byte[] address) {
        if (address == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < address.length; i++) {
            sb.append(ByteFormat.formatByte(address[i]));
            if (i < address.length - 1) {
                sb.append(".");
            }
        }
        return sb.toString();
    }

    /**
     * A null array gives 0. Otherwise the int is read by ByteUtils.readIntAt starting at index 4,
     * skipping the first four bytes.
     */
    public static int readInt(byte[] data) {
        if (data == null) {
            return 0;
        }
        return ByteUtils.readIntAt(data, 4);
    }

    /**
     * data must be non-null, because only its length is checked. Unlike readInt, this method has
     * no null guard.
     */
    public static long readLong(byte[] data) {
        if (data.length == 0) {
            return 0L;
        }
        // Drops the two lowest bits of the value
        return ByteUtils.readLong(data) >> 2;
    }

    public static String formatSerial(byte[] data) {
        // Pads to twelve digits with ASCII digits, so a readLong of 3 gives 000000000003. Longer
        // values are not cut, and a negative value keeps its minus sign inside the width of
        // twelve.
        return String.format(Locale.ENGLISH, "%012d", Long.valueOf(readLong(data)));
    }

    public static String lastThree(String value) {
        // Given ABCDE it returns CDE, and a value of exactly three characters is returned whole. A
        // value shorter than three characters throws StringIndexOutOfBoundsException.
        return value.substring(value.length() - 3);
    }

    public static boolean isUuidD(UUID uuid) {
        return UuidConstants.UUID_D.equals(uuid);
    }

    public static boolean isKnownUuid(UUID uuid) {
        // Accepts the same set as getSupportedUuids without building a list.
        if (UuidConstants.UUID_H.equals(uuid)) {
            return true;
        }
        return UuidConstants.UUID_LIST.contains(uuid);
    }

    public static boolean isUuidB(UUID uuid) {
        return UuidConstants.UUID_B.equals(uuid);
    }

    public static boolean isUuidC(UUID uuid) {
        return UuidConstants.UUID_C.equals(uuid);
    }

    public static boolean isSupportedDevice(UsbDevice device) {
        // The device must be non-null. Only this exact vendor and product pair matches, so another
        // product from the same vendor is rejected.
        return device.getVendorId() == 65520 && device.getProductId() == 256;
    }

    public static boolean isUuidE(UUID uuid) {
        return UuidConstants.UUID_E.equals(uuid);
    }

    public static boolean isUuidF(UUID uuid) {
        return UuidConstants.UUID_F.equals(uuid);
    }

    public static boolean isUuidGroupX(UUID uuid) {
        // Matches X, Y, Z or A from ExtraUuids.
        if (ExtraUuids.UUID_X.equals(uuid) || ExtraUuids.UUID_Y.equals(uuid) || ExtraUuids.UUID_Z.equals(uuid)) {
            return true;
        }
        return ExtraUuids.UUID_A.equals(uuid);
    }

    public static boolean isUuidGroupZ(UUID uuid) {
        // Z and A appear in this group and in isUuidGroupX, so those two UUIDs pass both checks.
        return ExtraUuids.UUID_Z.equals(uuid) || ExtraUuids.UUID_A.equals(uuid) || ExtraUuids.UUID_B.equals(uuid) || ExtraUuids.UUID_C.equals(uuid) || ExtraUuids.UUID_D.equals(uuid);
    }

    public static boolean isUuidDc(UUID uuid) {
        return ExtraUuids.UUID_D.equals(uuid);
    }

    /**
     * Checks membership in the ExtraUuids list rather than in UuidConstants.UUID_LIST.
     */
    public static boolean isInUuidList(UUID uuid) {
        return ExtraUuids.UUID_LIST_E.contains(uuid);
    }

    public static boolean isUuidBc(UUID uuid) {
        // Compares against ExtraUuids.UUID_B, whereas isUuidB compares against
        // UuidConstants.UUID_B. The same applies to the other letter pairs ending in c.
        return ExtraUuids.UUID_B.equals(uuid);
    }

    public static boolean isUuidCc(UUID uuid) {
        return ExtraUuids.UUID_C.equals(uuid);
    }

    public static boolean isUuidY(UUID uuid) {
        return ExtraUuids.UUID_Y.equals(uuid);
    }

    public static boolean isUuidG(UUID uuid) {
        return UuidConstants.UUID_G.equals(uuid);
    }

    public static boolean isUuidH(UUID uuid) {
        return UuidConstants.UUID_H.equals(uuid);
    }

    public static boolean isUuidA(UUID uuid) {
        return UuidConstants.UUID_A.equals(uuid);
    }

    /**
     * Returns true if any USB device is attached, not only a supported one.
     */
    public static boolean isUsbConnected(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // getDeviceList returns all attached USB devices keyed by name. No filtering through
        // isSupportedDevice happens here.
        HashMap<String, UsbDevice> deviceMap = usbManager.getDeviceList();
        if (deviceMap.isEmpty()) {
            // The warning is logged only on the false path, each time an empty list is seen.
            AppLog.warn("USB device plugged out!");
            return false;
        }
        return true;
    }
}
