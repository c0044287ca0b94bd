/*
 * Runs one of three jobs chosen by mode, reading its inputs from four untyped fields. Mode 0
 * fetches a session binder, publishes it through an AtomicReference and opens a BlockingSignal so
 * that a waiting thread can read it. Mode 1 completes a SettablePromise, either directly or after
 * running a consumer. Other modes wrap a Runnable in a dynamic proxy of a listener interface and
 * invoke a target method reflectively with it. Modes 1 and other catch their own failures, but
 * mode 0 does not.
 */
package app.media

import common.BlockingSignal
import common.ValueConsumer
import futures.SettablePromise
import futures.TaskResult
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference
import reflection.ProxyInvoker
import reflection.ReflectionUtils
import safety.ClassLoadChecker

class ExecutionTask(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val session = (first as androidx.media3.session.OooOo0O_2).Oooo00O
                // The reference is set before the signal opens, so a thread released by the signal
                // finds the binder; swapping the steps could let it read the old value.
                val sessionBinder = session.OooOO0o(third as androidx.media3.session.OooOOo0_2.OooO0Oo_2)
                (second as AtomicReference<Any?>).set(sessionBinder)
                (fourth as BlockingSignal).open()
            }
            1 -> {
                val consumer = third as ValueConsumer
                val ctx = fourth as TaskResult
                // When this check is true the consumer is skipped, yet the promise still completes
                // with null, so waiters are released.
                val shouldSkip = (first as androidx.media3.session.OooOOo_2).OooO()
                val promise = second as SettablePromise
                if (shouldSkip) {
                    promise.set(null)
                } else {
                    // Any Throwable from the consumer goes into the promise instead of escaping
                    // run(), so callers see the failure through the promise.
                    try {
                        consumer.accept(ctx)
                        promise.set(null)
                    } catch (t: Throwable) {
                        promise.setException(t)
                    }
                }
            }
            else -> {
                val targetClass = first as ProxyInvoker
                val instance = second as Runnable
                val method = third as ReflectionUtils.CallSpec
                val listener = fourth as java.util.ArrayList<*>
                // If ClassLoadChecker reports ProxyInvoker as disabled, the task returns without
                // building a proxy.
                if (ClassLoadChecker.isDisabled(ProxyInvoker::class.java)) return
                val cl = targetClass.listenerInterface
                try {
                    // proxy the listener interface around the runnable, then invoke the target method reflectively
                    val wrappedInstance = Proxy.newProxyInstance(cl.classLoader, arrayOf<Class<*>>(cl), targetClass.ForwardingHandler(arrayOf<Any>(instance)))
                    // A null result from buildArguments means the target method is not called at
                    // all.
                    val wrappedMethod = targetClass.buildArguments(method, listener)
                    if (wrappedMethod != null) {
                        // The receiver becomes null when targetClass itself is reported disabled.
                        ReflectionUtils.invokeMethod(targetClass.targetMethod, targetClass.ownerClass, if (ClassLoadChecker.isDisabled(targetClass)) null else targetClass.receiver, wrappedMethod, wrappedInstance)
                    }
                } catch (t: Throwable) {
                    // Failures in proxy creation, argument building or the call are reported
                    // against ProxyInvoker instead of thrown.
                    ClassLoadChecker.handleThrowable(ProxyInvoker::class.java, t)
                }
            }
        }
    }
}
