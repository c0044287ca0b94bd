// Stand-in for an analytics SDK's on-device attribution (obfuscated, not served under these names): the class its crash guard is keyed on, and the event sender it pings once per application.
package ondevice

class OnDeviceAttribution

object EventSender {
    /** Sends events of the kind for the application; there is no server here. */
    @JvmStatic
    fun sendEvents(kind: Int, applicationId: String, events: List<Any?>) {}
}
