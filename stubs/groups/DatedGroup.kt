// Stand-in for a media library's group with an optional date, in milliseconds.
package groups

class DatedGroup(val date: Long?)
