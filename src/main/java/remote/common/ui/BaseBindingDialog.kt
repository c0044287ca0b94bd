/*
 * A dialog-fragment base class that styles its window and inflates its binding by reflection. The
 * dialog is borderless and transparent, cannot be dismissed by touching outside it, and is
 * positioned by getGravity. Its width is the physical screen width minus a dp margin. The binding
 * exists only between onCreateView and the view's destruction. A caller-supplied callback fires on
 * each dismissal.
 */
package remote.common.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.reflect.ParameterizedType

import binding.TextSource as ViewBinding

abstract class BaseBindingDialog<VB : ViewBinding> : DialogFragment() {
    var binding: VB? = null

    private var dismissCallback: (() -> Unit)? = null

    /**
     * A value of 0 or below means no custom window animation is set.
     */
    protected open fun getWindowAnimStyle(): Int = 0

    protected open fun getGravity(): Int = Gravity.CENTER

    /**
     * This is the total horizontal margin in dp that onStart subtracts from the real screen width.
     */
    protected open fun getWidthDp(): Int = 15

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    /**
     * This only dismisses while the dialog is showing, so calls made before it is shown or after
     * it is hidden do nothing.
     */
    override fun dismiss() {
        dialog?.takeIf { it.isShowing }?.let { super.dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wmlp = window.attributes
            // This width is provisional, because onStart later replaces it with an exact pixel
            // width.
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wmlp.gravity = getGravity()
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = wmlp

            if (getWindowAnimStyle() > 0) {
                window.setWindowAnimations(getWindowAnimStyle())
            }
        }
        // Inflate the binding type given to the first parameterized superclass via its static inflate method
        var superType: Class<*> = this::class.java
        while (superType.genericSuperclass !is ParameterizedType) {
            superType = superType.superclass
        }
        // This uses the three-argument inflate and passes false for attaching, so the returned
        // root is handed back to the fragment and is not added to the container directly.
        val inflate = ((superType.genericSuperclass as ParameterizedType).actualTypeArguments.firstOrNull() as? Class<*>)?.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        binding = inflate?.invoke(null, layoutInflater, container, false) as VB
        // The binding is cleared when the view lifecycle is destroyed, so code that runs after
        // that sees null and does not hold a stale view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })

        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the framework's own dismissal handling, for every dismissal path
        // that reaches onDismiss.
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Real metrics include system bar areas. If there is no context, the width falls back
            // to 0.
            val rect = context?.let {
                val realMetrics = DisplayMetrics()
                (it.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.getRealMetrics(realMetrics)
                realMetrics.widthPixels
            }
            val width = rect ?: 0
            // The dp value converts to pixels with rounding. For example, at density 2.75 with 15
            // dp, 15 × 2.75 + 0.5 = 41.75, which becomes 41 px. On a 1080 px wide screen, the
            // window is then 1039 px wide.
            val widthMargin = (context?.resources?.displayMetrics?.density?.times(getWidthDp())
                ?.plus(0.5f) ?: 0f).toInt()
            val windowWidth = width - widthMargin
            dialog.window?.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
