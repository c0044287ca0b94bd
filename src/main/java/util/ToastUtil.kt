package util

import android.widget.Toast
import com.dalvevan.universal.remote.UniversalApplication

/** Short toasts over the application context. */
object ToastUtil {
    fun showToast(text: String) {
        Toast.makeText(UniversalApplication.getAppContext(), text, Toast.LENGTH_SHORT).show()
    }
}
