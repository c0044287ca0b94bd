/*
 * Parent-data modifier that gives itself as the child's parent data and carries a BiasAlignment
 * set later.
 */
package app.ui.layout

import app.compose.layout.LayoutContext
import app.compose.modifier.ParentDataModifier
import ui.layout.BiasAlignment
import ui.layout.Modifier2

class ResultHolder : Modifier2.Element(), ParentDataModifier {
    lateinit var parent: BiasAlignment

    override fun resolve(context: LayoutContext, name: Any?): Any = this
}
