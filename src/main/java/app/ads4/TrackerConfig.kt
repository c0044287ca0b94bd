/*
 * Holds tracker settings; url and bodyTemplate default to null, method to GET.
 */
package app.ads4

import app.ads4.AdRequest2.HttpMethod as MethodType

data class TrackerConfig(val url: Any? = null, val method: MethodType = MethodType.GET, val bodyTemplate: Any? = null) {

}
