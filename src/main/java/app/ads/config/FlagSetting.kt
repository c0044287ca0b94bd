package app.ads.config

/**
 * Flag configuration setting (boolean)
 */
class FlagSetting :SettingBase() {
    override fun getPayload(): Any? {
        // Value defaults to an empty string, so this throws until a Boolean is assigned.
        return value as Boolean
    }
}
