/*
 * A fragment base class that inflates its binding from the generic type argument and nulls it when
 * the view is destroyed. It also keeps the fragment's hidden or shown state across recreation.
 * onSaveInstanceState stores isHidden. When the fragment is recreated with saved state,
 * onCreateView reapplies that state through a fragment transaction.
 */
package remote.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.reflect.ParameterizedType

import binding.TextSource as ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    var binding: VB? = null

    private val stateSaveIsHiddenKey = "STATE_SAVE_IS_HIDDEN"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the binding type given to the first parameterized superclass via its static inflate method
        var superType: Class<*> = this::class.java
        while (superType.genericSuperclass !is ParameterizedType) {
            superType = superType.superclass
        }
        // This uses the three-argument inflate and passes false for attaching, because the
        // fragment manager adds the returned root to the container itself.
        val inflate = ((superType.genericSuperclass as ParameterizedType).actualTypeArguments.firstOrNull() as? Class<*>)?.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        binding = inflate?.invoke(null, layoutInflater, container, false) as VB

        // After the view is destroyed, binding reads as null, so any access made later must handle
        // that case.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })

        // Restore the hidden/shown state after the fragment is recreated
        if (savedInstanceState != null) {
            val isHidden = savedInstanceState.getBoolean(stateSaveIsHiddenKey)
            parentFragmentManager.beginTransaction().run {
                if (isHidden) {
                    hide(this@BaseBindingFragment)
                } else {
                    show(this@BaseBindingFragment)
                }
                // Allowing state loss lets this commit go through even during restoration, though
                // the hide or show step may be dropped if state was already saved.
                commitAllowingStateLoss()
            }
        }

        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved flag is read back in onCreateView only when savedInstanceState is non-null. A
        // missing key reads as false, which means the fragment is shown.
        outState.putBoolean(stateSaveIsHiddenKey, isHidden)
    }
}
