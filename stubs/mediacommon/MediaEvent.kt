// Stand-in for a media player SDK's event record (obfuscated, not served under this name).
package mediacommon

class MediaEvent
