// Stand-in for a Smaato SDK internal (an ad network, not served here): a banner view callback chosen by kind.
package com.smaato.sdk.banner.viewmodel

import com.smaato.sdk.core.util.fi.Consumer

class OooO00o_2(@JvmField val helper: Any?, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {}
}
