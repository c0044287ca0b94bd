// Stand-in for a media player SDK's analytics listener (obfuscated, not served under this name): the type event callbacks are cast to, and its event time and item records.
package results

interface ResultHolder {
    class EventInfo
    class Item
}
