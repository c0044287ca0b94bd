// Stand-in for an SDK callback hub (obfuscated, not served): kind 15 is told whether error reports are on (no report handler exists here); kind 23 reads one stack frame object of a crash report.
package com.applovin.impl.sdk.ad

import android.util.JsonReader
import reportjson.JsonTransform

class OooO0oo_2(@JvmField val kind: Int) : com.facebook.internal.OooOO0_2.OooO00o_2, JsonTransform.ObjectParser<Any?> {
    override fun OooO(enabled: Boolean) {}

    override fun parse(reader: JsonReader): Any? = JsonTransform.parseObject(reader)
}
