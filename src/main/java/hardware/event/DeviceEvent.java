package hardware.event;

/**
 * Something a card reader reports, posted on the card reader manager's event bus.
 */
public class DeviceEvent {

    public final String message;

    public DeviceEvent(String message) {
        this.message = message;
    }
}
