// Stand-in for a media player SDK's stream source (obfuscated, not served under this name): only handed to a callback's constructor.
package stream

class StreamSource
