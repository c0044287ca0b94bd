package app.ads4

import org.json.JSONObject

abstract class SettingsHolder {
    companion object {
        /**
         * A missing or unparsable "config" preference gives an empty JSONObject, so AdRequestState
         * always receives an object.
         */
        val configLoader: (ComponentProvider) -> AdRequestState = object : Function1<ComponentProvider, AdRequestState> {
            override fun invoke(dp: ComponentProvider): AdRequestState {
                val json = try {
                    dp.getPreferences().getString("config", "{}").let {
                        // getString may return null, which is also treated as "{}".
                        JSONObject(it ?: "{}")
                    }
                } catch (e: Exception) {
                    Logger2.warn("Error reading config from shared preferences", e)
                    JSONObject()
                }
                return AdRequestState(json)
            }
        }
    }
}
