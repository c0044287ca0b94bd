/*
 * Callbacks for web-container events, state changes with a modal flag, and open and close.
 */
package app.ads4;

public interface ViewEventListener {

    // region: Public Methods

    void onEvent(AdWebContainer adUnitInfo);

    void onStateChanged(int adUnitInfo, boolean isModal);

    void onOpen();

    void onClose();
}
