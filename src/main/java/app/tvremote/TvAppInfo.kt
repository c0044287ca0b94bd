/*
 * Immutable record of one installed TV app together with its source JSONObject, with value
 * equality, hashing and a string form written out by hand over all ten fields.
 */
package app.tvremote

import org.json.JSONObject

class TvAppInfo(
        val url: String,
        val isUninstalled: Boolean,
        val name: String,
        val from: String,
        val storeType: Int,
        val appId: String,
        val move: Boolean,
        val isFavorite: Boolean,
        val httpIcon: String,
        val raw: JSONObject) {
    override fun toString(): String {
        // The label and the lowercase key isunInstalled differ from the class and property names.
        return "HisenseTVApp(url=$url, isunInstalled=${this.isUninstalled}, name=$name, from=$from, storeType=$storeType, appId=$appId, move=$move, isFavorite=$isFavorite, httpIcon=$httpIcon, raw=$raw)"
    }

    /**
     * Folds each field in with multiplier 31 and adds storeType directly. raw contributes the
     * JSONObject's own hash, which org.json does not base on content.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + isUninstalled.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + storeType
        result = 31 * result + appId.hashCode()
        result = 31 * result + move.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + httpIcon.hashCode()
        result = 31 * result + raw.hashCode()

        return result
    }

    /**
     * raw is compared with JSONObject equality, which is identity in org.json. Two records parsed
     * separately from identical JSON are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvAppInfo) return false

        if (url != other.url) return false
        if (isUninstalled != other.isUninstalled) return false
        if (name != other.name) return false
        if (from != other.from) return false
        if (`storeType` != other.`storeType`) return false
        if (appId != other.appId) return false
        if (move != other.move) return false
        if (isFavorite != other.isFavorite) return false
        if (httpIcon != other.httpIcon) return false
        if (raw != other.raw) return false

        return true
    }
}
