/*
 * MutableLiveData that sets valueSet on the first setValue or postValue and never clears it, so
 * callers can tell an instance that was never written from one written with null. Each observer is
 * wrapped in a DispatchLambda inside an ObserverWrapper before it is registered with the parent.
 */
package app.livedata

import app.callbacks.DispatchLambda

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.FunctionAdapter

/**
 * 记录是否设置过值的LiveData，观察者经包装后注册
 */
class ValueTrackingLiveData<T> : MutableLiveData<T>() {
    val valueSet: AtomicBoolean = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Wrap the observer before registering it with the parent
        super.observe(owner, ObserverWrapper(DispatchLambda(3, this, observer)))
    }

    override fun postValue(value: T?) {
        // The flag is set before delegating, so it is already true by the time setValue notifies
        // observers.
        valueSet.set(true)
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        valueSet.set(true)
        super.setValue(value)
    }


    class ObserverWrapper(
        val function: DispatchLambda
    ) : FunctionAdapter,
        Observer<Any?> {
        override fun onChanged(t: Any?) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Equal to any object that is both an Observer and a FunctionAdapter whose delegate equals
         * the wrapped function, and hashCode follows the same function.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter)
                return false
            return function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
