// Stand-in for an ad SDK task group (R8-merged, absent from the tree): nothing creates a task, so there is nothing to run.
package tasks

class TaskGroup private constructor() {
    class Task private constructor() {
        operator fun invoke() {}
    }
}
