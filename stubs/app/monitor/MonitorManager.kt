// Stand-in for an analytics SDK's monitor (obfuscated, not served under this name): the class its crash guard is keyed on, and the callback it registers; with no analytics SDK nothing calls it.
package app.monitor

object MonitorManager

class MonitorCallback(@JvmField val kind: Int)
