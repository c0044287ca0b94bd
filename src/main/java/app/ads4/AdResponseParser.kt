package app.ads4

import org.json.JSONObject

/**
 * Reads an ad-get response into an AdUnit: each field from the key of its name, the assets from
 * "assets" (key -> {"folder", "filename", "url"}); a missing field is empty.
 */
class AdResponseParser(private val base64: Base64Wrapper) {
    fun parse(json: JSONObject): AdUnit = parseUnit(json, json.optString("adm"))

    companion object {
        internal fun parseUnit(json: JSONObject, adm: String): AdUnit {
            val assets = LinkedHashMap<String, AdBody>()
            json.optJSONObject("assets")?.let { list ->
                for (key in list.keys()) {
                    val asset = list.optJSONObject(key) ?: continue
                    assets[key] = AdBody(asset.optString("folder"), asset.optString("filename"), asset.optString("url"))
                }
            }
            val body = json.optJSONObject("body")
                ?.let { AdBody(it.optString("folder"), it.optString("filename"), it.optString("url")) }
                ?: AdBody("", "", "")
            val parameters = LinkedHashMap<String, String>()
            json.optJSONObject("parameters")?.let { p -> for (key in p.keys()) parameters[key] = p.optString(key) }
            val events = HashMap<String, List<String>>()
            json.optJSONObject("events")?.let { e ->
                for (key in e.keys()) {
                    val urls = e.optJSONArray(key) ?: continue
                    events[key] = (0 until urls.length()).map { urls.optString(it) }
                }
            }
            val scripts = json.optJSONArray("scripts")?.let { s -> (0 until s.length()).map { s.optString(it) } } ?: emptyList()
            val icon = json.optJSONObject("info_icon")
            val infoIcon = InfoIcon(
                icon?.optString("url").orEmpty(),
                InfoIcon.Position.values().getOrElse(icon?.optInt("position") ?: 0) { InfoIcon.Position.TOP_LEFT },
                InfoIcon.Size(icon?.optDouble("width", 0.0) ?: 0.0, icon?.optDouble("height", 0.0) ?: 0.0),
                InfoIcon.Spacing(icon?.optDouble("horizontal", 0.0) ?: 0.0, icon?.optDouble("vertical", 0.0) ?: 0.0),
            )
            return AdUnit(
                name = json.optString("name"),
                adId = json.optString("ad_id"),
                baseUrl = json.optString("base_url"),
                impressionId = json.optString("impression_id"),
                infoIcon = infoIcon,
                cgn = json.optString("cgn"),
                creative = json.optString("creative"),
                mediaType = json.optString("media_type"),
                assets = assets,
                videoUrl = json.optString("video_url"),
                videoFilename = json.optString("video_filename"),
                link = json.optString("link"),
                deepLink = json.optString("deep_link"),
                to = json.optString("to"),
                rewardAmount = json.optInt("reward_amount"),
                rewardCurrency = json.optString("reward_currency"),
                template = json.optString("template"),
                body = body,
                parameters = parameters,
                renderingEngine = if (json.optString("rendering_engine").equals("html", true)) RenderingEngine.HTML else RenderingEngine.MRAID,
                scripts = scripts,
                events = events,
                adm = adm,
                templateParams = json.optString("template_params"),
                mtype = AdType2.values().firstOrNull { it.code == json.optInt("mtype", -1) } ?: AdType2.UNKNOWN,
                clkp = if (json.optInt("clkp") == 1) ClickParams.NATIVE else ClickParams.EMBEDDED,
                decodedAdm = adm,
            )
        }
    }
}
