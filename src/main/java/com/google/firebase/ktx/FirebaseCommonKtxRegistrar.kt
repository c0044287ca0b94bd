/*
 * Registers coroutine dispatchers with the Firebase component system. Each of four factory objects
 * looks up the Executor under one qualifier and wraps it with asCoroutineDispatcher. getComponents
 * pairs each factory with a component published as a CoroutineDispatcher under that same
 * qualifier. Each component declares the matching Executor as a required dependency, so the
 * container can supply it before the factory runs. A set contribution built from two strings is
 * listed first.
 */
package com.google.firebase.ktx

import androidx.annotation.Keep

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.components.Qualified

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

import java.util.concurrent.Executor

@Keep
class FirebaseCommonKtxRegistrar : ComponentRegistrar {
    // Each factory wraps the executor bound to its qualifier as a coroutine dispatcher.
    object a : ComponentFactory<CoroutineDispatcher> {
        override fun create(c: ComponentContainer): CoroutineDispatcher {
            return c.get(Qualified(ea.a_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }

    /**
     * The pairing is crossed here: factory b reads ea.c_2 and factory c reads ea.b_2. Each must
     * match the qualifier of the component it is attached to in getComponents.
     */
    object b : ComponentFactory<CoroutineDispatcher> {
        override fun create(c: ComponentContainer): CoroutineDispatcher {
            return c.get(Qualified(ea.c_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }

    object c : ComponentFactory<CoroutineDispatcher> {
        override fun create(c: ComponentContainer): CoroutineDispatcher {
            return c.get(Qualified(ea.b_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }

    object d : ComponentFactory<CoroutineDispatcher> {
        override fun create(c: ComponentContainer): CoroutineDispatcher {
            return c.get(Qualified(ea.d_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }

    /**
     * Each builder's Dependency.required must name exactly the Executor that its factory fetches.
     * The container only lets create get declared dependencies and fails when a required one is
     * absent.
     */
    override fun getComponents(): List<Component<*>> {
        return listOf(
            Component.intoSet(
                hb.a_2("fire-core-ktx", "20.3.0"),
                hb.e_2::class.java
            ),
            Component.builder(Qualified(ea.a_2::class.java, CoroutineDispatcher::class.java))
                .add(Dependency.required(Qualified(ea.a_2::class.java, Executor::class.java)))
                .factory(a)
                .build(),
            Component.builder(Qualified(ea.c_2::class.java, CoroutineDispatcher::class.java))
                .add(Dependency.required(Qualified(ea.c_2::class.java, Executor::class.java)))
                .factory(b)
                .build(),
            Component.builder(Qualified(ea.b_2::class.java, CoroutineDispatcher::class.java))
                .add(Dependency.required(Qualified(ea.b_2::class.java, Executor::class.java)))
                .factory(c)
                .build(),
            Component.builder(Qualified(ea.d_2::class.java, CoroutineDispatcher::class.java))
                .add(Dependency.required(Qualified(ea.d_2::class.java, Executor::class.java)))
                .factory(d)
                .build()
        )
    }
}
