// Stand-in for a media player SDK's player listener (obfuscated, not served under this name): the type event callbacks are cast to, and its state record.
package actions

interface ActionHolder {
    class StateInfo
}
