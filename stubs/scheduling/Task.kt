// Stand-in for a library's schedulable task (obfuscated, not served under this name).
package scheduling

interface Task {
    fun execute()
}
