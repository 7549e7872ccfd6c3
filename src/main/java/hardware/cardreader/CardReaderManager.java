/*
 * Keeps one process-wide manager that holds the Context, EventBus and enabled flag given to init,
 * plus the current CardReaderDevice. startPayment creates and starts a SumUp device for a
 * PaymentRequest. setDevice attaches a device and notifies the registered listener, and postEvent
 * publishes DeviceEvents on the bus. getInstance returns null until init runs, and reset lets the
 * next init build a new manager.
 */
package hardware.cardreader;

import android.content.Context;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import hardware.device.CardReaderDevice;
import hardware.device.SumUpDevice;

import hardware.event.DeviceEvent;
import hardware.event.PaymentRequest;

import app.logging.AppLog;

public class CardReaderManager {
    /**
     * Null before init and again after reset.
     */
    private static CardReaderManager instance;
    private CardReaderDevice device;
    private Context context;
    private final EventBus eventBus;
    private final boolean enabled;
    /**
     * Null until setDeviceListener is called, yet setDevice calls it without any check.
     */
    private DeviceAttachedListener listener;

    public interface DeviceAttachedListener {
        void onDeviceAttached(CardReaderDevice device);
    }

    private CardReaderManager(Context context, EventBus eventBus, boolean enabled) {
        AppLog.debug("CardReaderManager() constructor");
        this.context = context;
        this.eventBus = eventBus;
        this.enabled = enabled;
    }

    public static void init(Context context, EventBus eventBus, boolean enabled) {
        AppLog.debug("Init()");
        // Only the first call builds the manager. Later calls keep the existing context, bus and
        // flag even when given different ones, until reset clears the instance.
        if (instance == null) {
            instance = new CardReaderManager(context, eventBus, enabled);
        }
    }

    public static void reset() {
        if (instance != null) {
            AppLog.debug("nullifying everything. Clearing instance:" + instance);
            instance = null;
        }
    }

    public static CardReaderManager getInstance() {
        Objects.toString(instance);
        // Returns null before init or after reset, so callers must check the result.
        return instance;
    }

    public void startPayment(PaymentRequest request) {
        // Each call replaces the held device with a new SumUp device bound to this manager and the
        // request. The mode is set before start so the device begins in PIN+ mode.
        device = new SumUpDevice(this, CardReaderDevice.Kind.ID_SUMUP, request);
        device.setMode("PIN+");
        ((SumUpDevice) device).start();
    }

    public void setDevice(CardReaderDevice device) {
        Objects.toString(device);
        // Only a null static instance stops the update. The check does not compare that instance
        // with this object.
        if (instance == null) {
            return;
        }
        this.device = device;
        // setDeviceListener must have been called before this point, because the listener is
        // invoked directly.
        listener.onDeviceAttached(device);
    }

    public void closeDevice() {
        if (device != null) {
            // Closes the device but keeps the reference, so getDevice still returns it afterward.
            device.close();
        }
    }

    public Context getContext() {
        return context;
    }

    public CardReaderDevice getDevice() {
        return device;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void postEvent(DeviceEvent event) {
        // Posts to the bus given at init, which is the same one getEventBus returns.
        getEventBus().post(event);
    }

    public void setDeviceListener(DeviceAttachedListener deviceListener) {
        this.listener = deviceListener;
    }

    public void releaseDevice() {
        if (device != null) {
            device.release();
            // Clearing the reference makes later closeDevice and releaseDevice calls do nothing
            // until another device is set.
            device = null;
        }
    }
}
