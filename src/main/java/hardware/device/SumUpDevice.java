package hardware.device;

import hardware.cardreader.CardReaderManager;
import hardware.event.DeviceEvent;
import hardware.event.PaymentRequest;

/**
 * Stand-in for the SumUp card reader: the reader and its SDK are not available, so starting a
 * payment only reports on the event bus that no reader can take it.
 */
public class SumUpDevice extends CardReaderDevice {

    private final PaymentRequest request;

    public SumUpDevice(CardReaderManager manager, Kind kind, PaymentRequest request) {
        super(manager, kind);
        this.request = request;
    }

    public void start() {
        manager.postEvent(new DeviceEvent("No card reader available"));
    }
}
