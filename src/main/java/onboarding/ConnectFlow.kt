package onboarding

/** The onboarding device page's connect flow. */
class ConnectFlow {
    /**
     * A stage of connecting a device from the device page, in the order the page's observer
     * branches on: the Samsung notice, connected, the Amazon reminder, a refused connection, a
     * failed connection, and leaving the page.
     */
    enum class Stage { SAMSUNG_NOTICE, CONNECTED, AMAZON_REMIND, CONNECT_REFUSED, CONNECT_FAILED, LEAVE }
}
