// Stand-in for a library's task listener (obfuscated, not served under this name).
package scheduling

interface TaskListener {
    fun handle()
}
