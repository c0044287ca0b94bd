// Stand-in for an analytics SDK's event deactivation rules (obfuscated, not served under this name): the rules of the app's fetched settings, events to drop and events whose parameters to drop.
package eventfilter

import org.json.JSONObject

object EventFilterManager {
    @JvmField var enabled: Boolean = false
    @JvmField val instance: EventFilterManager = this
    @JvmField val primaryEntries: MutableList<String> = ArrayList()
    @JvmField val secondaryEntries: MutableList<String> = ArrayList()

    /** rules maps an event name to its rule: is_deprecated_event drops the event, deprecated_param its listed parameters. */
    fun loadRules(rules: Any?) {
        val json = rules as? JSONObject ?: return
        primaryEntries.clear()
        secondaryEntries.clear()
        for (name in json.keys()) {
            val rule = json.optJSONObject(name) ?: continue
            if (rule.optBoolean("is_deprecated_event")) primaryEntries.add(name)
            if (rule.optJSONArray("deprecated_param") != null) secondaryEntries.add(name)
        }
    }
}
