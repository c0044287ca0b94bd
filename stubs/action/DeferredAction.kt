// Stand-in for an R8-merged deferred action of an ad SDK (absent from the tree under any name): nothing creates one, so there is nothing to run.
package action

class DeferredAction private constructor() {
    operator fun invoke() {}
}
