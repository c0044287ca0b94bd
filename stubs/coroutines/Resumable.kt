// Stand-in for a suspended caller the compose runtime resumes.
package coroutines

fun interface Resumable {
    fun resumeWith(value: Any?)
}
