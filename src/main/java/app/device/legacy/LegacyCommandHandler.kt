/*
 * Uses RemoteActionHandler as it is, adding no action handling of its own.
 */
package app.device.legacy

import app.connect.RemoteActionHandler

class LegacyCommandHandler : RemoteActionHandler()
