package hardware.event;

/**
 * A card payment the reader is asked to take.
 */
public class PaymentRequest {
}
