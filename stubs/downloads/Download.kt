// Stand-in for the media player's download record: its size in bytes.
package downloads

class Download(val size: Long)
