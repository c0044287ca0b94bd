/*
 * Holds the constructor's boolean under the key "coppa" and returns it as the payload.
 */
package app.ads.config

class CoppaFlag(payload: Boolean) : SettingBase() {
    override fun getPayload(): Any? {
        return value as Boolean
    }

    init {
        key = "coppa"
        value = payload
    }
}
