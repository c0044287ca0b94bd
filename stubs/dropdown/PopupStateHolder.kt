// Stand-in for the Material library's dropdown end-icon delegate (package-private there, not served under this name): the exposed dropdown's popup state that its end icon follows.
package dropdown

import android.widget.AutoCompleteTextView

class PopupStateHolder(@JvmField val autoCompleteView: AutoCompleteTextView) {
    /** Whether the popup was showing at the last check. */
    @JvmField var popupShowing: Boolean = false

    /** Sets the end icon's checked state to the popup's; there is no end icon here. */
    fun updatePopupState(showing: Boolean) {}
}
