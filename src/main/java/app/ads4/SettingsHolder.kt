package app.ads4

import org.json.JSONObject

abstract class SettingsHolder {
    companion object {
        /**
         * A missing or unparsable "config" preference gives an empty JSONObject, so ActiveAdHolder
         * always receives an object.
         */
        val configLoader: (ComponentProvider) -> ActiveAdHolder = object : Function1<ComponentProvider, ActiveAdHolder> {
            override fun invoke(dp: ComponentProvider): ActiveAdHolder {
                val json = try {
                    dp.getPreferences().getString("config", "{}").let {
                        // getString may return null, which is also treated as "{}".
                        JSONObject(it ?: "{}")
                    }
                } catch (e: Exception) {
                    Logger2.warn("Error reading config from shared preferences", e)
                    JSONObject()
                }
                return ActiveAdHolder(json)
            }
        }
    }
}
