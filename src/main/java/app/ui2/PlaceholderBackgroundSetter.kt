/*
 * Gives a view the wrapper's background color, but only when its tag equals the string
 * loadingPlaceholder. Other views are left untouched.
 */
package app.ui2

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper

class PlaceholderBackgroundSetter(
    val wrapper: LoadingAnimationWrapper,
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (v.tag == "loadingPlaceholder") {
            v.background = ColorDrawable(wrapper.backgroundColor)
        }
    }
}
