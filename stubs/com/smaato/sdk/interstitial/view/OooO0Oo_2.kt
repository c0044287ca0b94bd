// Stand-in for a Smaato SDK internal (an ad network, not served here): a view callback chosen by kind.
package com.smaato.sdk.interstitial.view

import com.smaato.sdk.core.util.fi.Consumer

class OooO0Oo_2(@JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {}
}
