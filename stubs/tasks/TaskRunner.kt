// Stand-in for a media player SDK's task runner (obfuscated, not served under this name): only its listener type is referred to.
package tasks

class TaskRunner {
    interface Listener
}
