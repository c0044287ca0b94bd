// Stand-in for a media session host: something whose session state can be refreshed.
package sessionhost

interface SessionHost {
    fun refresh()
}
