package app.ads4

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads an OpenRTB bid response into an AdUnit: the first bid of the first seat, its "ext" holding
 * the unit's fields (as AdResponseParser reads them) and "adm" the markup.
 */
class OpenRTBAdUnitParser(private val base64: Base64Wrapper) {
    fun parse(adType: AdType, json: JSONObject?): AdUnit {
        if (json == null) throw JSONException("Missing bid response for ${adType.name}")
        val bid = json.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0)
        val ext = bid.optJSONObject("ext") ?: JSONObject()
        if (!ext.has("impression_id")) ext.put("impression_id", bid.optString("impid"))
        if (!ext.has("ad_id")) ext.put("ad_id", bid.optString("adid"))
        if (!ext.has("creative")) ext.put("creative", bid.optString("crid"))
        return AdResponseParser.parseUnit(ext, bid.optString("adm"))
    }
}
