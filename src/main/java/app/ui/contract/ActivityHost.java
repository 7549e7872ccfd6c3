/*
 * Contract for releasing a host and asking whether it is still active.
 */
package app.ui.contract;

public interface ActivityHost {
    void release();
    boolean isActive();
}
