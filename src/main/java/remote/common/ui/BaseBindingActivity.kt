/*
 * An activity base class that locks the screen to portrait and inflates its binding by reflection.
 * It also applies optional open and close transition animations. Subclasses name their binding
 * type as the generic argument and read it through binding once onCreate has run.
 */
package remote.common.ui

import base.MirrorState

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater

import java.lang.reflect.ParameterizedType

import binding.TextSource as ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : MirrorState() {
    lateinit var binding: VB

    @JvmName("requireBinding")
    fun getBinding(): VB = binding

    private var openEnterAnim: Int? = null
    private var openExitAnim: Int? = null
    private var closeEnterAnim: Int? = null
    private var closeExitAnim: Int? = null

    /**
     * The open pair only takes effect if it is set before onCreate runs, because onCreate is its
     * only reader. The close pair is read on each later finish.
     */
    fun setPendingTransition(openEnter: Int, openExit: Int, closeEnter: Int, closeExit: Int) {
        openEnterAnim = openEnter
        openExitAnim = openExit
        closeEnterAnim = closeEnter
        closeExitAnim = closeExit
    }

    /**
     * The close animation is applied only when both close values were set. Calling
     * overridePendingTransition right after super.finish makes it replace the default exit
     * transition.
     */
    override fun finish() {
        super.finish()
        if (closeEnterAnim != null && closeExitAnim != null) {
            overridePendingTransition(closeEnterAnim ?: 0, closeExitAnim ?: 0)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        if (openEnterAnim != null && openExitAnim != null) {
            overridePendingTransition(openEnterAnim ?: 0, openExitAnim ?: 0)
        }

        // Inflate the binding type given to the first parameterized superclass via its static inflate method
        var superType: Class<*> = this::class.java
        // The loop climbs from the runtime class, so non-generic subclasses sit transparently
        // between the concrete activity and this base.
        while (superType.genericSuperclass !is ParameterizedType) {
            superType = superType.superclass
        }
        (superType.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.first()?.let {
            // For example, a subclass declared as BaseBindingActivity<FooBinding> resolves to
            // FooBinding.inflate(layoutInflater). Until this assignment runs, reading the lateinit
            // binding throws.
            val inflate = (it as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            binding = inflate.invoke(null, this.layoutInflater) as VB
            setContentView(binding.root)
        }
    }
}
