/*
 * Wraps one Android ViewConfiguration in a read-only property.
 */
package app.callbacks

import android.view.ViewConfiguration

class ViewConfigHolder(val viewConfiguration: ViewConfiguration)
