package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

/**
 * Implementation of `ViewModelProvider` that stores provided view models. This provider
 * also accepts an optional [CreationExtras], that applies to `ViewModelProvider.Factory` that
 * this provider uses to create new instances.
 *
 * @param store [ViewModelStore] - a store, where ViewModels would be stored.
 * @param factory [ViewModelProvider.Factory] - a factory, which will be used to create [ViewModel]s.
 * @param defaultExtras [CreationExtras] of the [getViewModel] invocation.
 */
class ViewModelProviderImpl(
    val store: ViewModelStore,
    val factory: ViewModelProvider.Factory,
    val defaultExtras: CreationExtras
) {

    val lock = Any()
    /**
     * Lookup, creation and storing all run under one lock, so concurrent calls with the same key
     * get a single instance.
     */
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T = synchronized(lock) {
        val viewModel = store[key]
        // False for null or for a model of another class; then a new model is created and replaces
        // whatever the store held under this key.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // Not null here, because isInstance is false for null.
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // Works on a copy so the key entry is never written into defaultExtras.
        val extras = MutableCreationExtras(defaultExtras)
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        // Fall back to the older create overloads for factories that do not implement the newer ones.
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                // This last overload gets no extras, so the factory cannot see VIEW_MODEL_KEY.
                factory.create(modelClass.java)
            }
        }.also { store.put(key, it) }
    }

    companion object {
        /**
         * Returns the ViewModel of [modelClass] stored under the default key, which is derived
         * from the qualified name of [modelClass].
         *
         * @param impl The [ViewModelProviderImpl] on which the call will be performed
         * @param modelClass [KClass] of the requested ViewModel.
         * @return The ViewModel stored under the default key.
         * @throws IllegalArgumentException if [modelClass] is a local or anonymous class.
         */
        @JvmStatic
        fun <T : ViewModel> defaultKey(impl: ViewModelProviderImpl, modelClass: KClass<T>): T =
            impl.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:"
                    + (modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")))
    }
}
