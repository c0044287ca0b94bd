// Stand-in for a UI library's password-visibility toggle (obfuscated, not served under this name): the field it masks and the icon it keeps in step.
package launcher

import android.widget.EditText

open class PasswordToggleHolder(@JvmField var passwordView: EditText?) {
    open fun updateToggleIcon() {}
}
