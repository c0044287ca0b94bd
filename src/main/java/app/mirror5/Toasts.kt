package app.mirror5

import android.content.Context
import android.widget.Toast

/** Shows text briefly over the current screen. */
internal fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
