/*
 * Holds a NodeHandle together with a ComposableContent in two read-only properties.
 */
package app.actions

import app.actions.ComposableContent
import nodes.NodeHandle

class LayoutPair(
    val node: NodeHandle,
    val state: ComposableContent
)
