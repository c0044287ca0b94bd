package app.mediarouter.tasks

import com.google.android.gms.cast.CastDevice

/**
 * What CastProvider reports to its listeners: the kind of event, its detail (a route Action, a
 * ConnectionState or a ConnectError), its value (the route, or the device id) and the Cast device.
 */
class CastEvent(val kind: Type, val event: Enum<*>, val value: Any?, val device: CastDevice?) {
    enum class Type { ROUTE_UPDATE, CONNECT_STATUS, ERROR }

    /** Route changes, in the order the device registry reads them: 0 and 2 update, 1 removes. */
    enum class Action { ADD, REMOVE, CHANGE }
}
