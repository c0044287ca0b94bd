// Stand-in for the coroutines library's cancellable continuation a runtime keeps for a suspended caller.
package app.coroutines

import kotlin.coroutines.Continuation

interface PendingContinuation<T>

class PendingContinuationImpl<T>(private val delegate: Continuation<T>) : PendingContinuation<T>, Continuation<T> by delegate
