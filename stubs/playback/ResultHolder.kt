// Stand-in for a media player SDK's analytics listener (obfuscated, not served under this name): only its event-time record is used.
package playback

interface ResultHolder {
    class Record
}
