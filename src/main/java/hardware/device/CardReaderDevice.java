package hardware.device;

import hardware.cardreader.CardReaderManager;

/**
 * A card reader the manager drives: its kind, the entry mode it starts in, and its life cycle.
 */
public abstract class CardReaderDevice {

    public enum Kind {
        ID_SUMUP
    }

    protected final CardReaderManager manager;
    protected final Kind kind;
    protected String mode;

    protected CardReaderDevice(CardReaderManager manager, Kind kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /** Frees the reader's connection; the stand-in holds none. */
    public void close() {
    }

    public void release() {
        close();
    }
}
