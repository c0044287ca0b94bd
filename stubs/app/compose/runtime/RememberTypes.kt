// Stand-ins for the compose runtime's remembered-value observer and a node told when it is released.
package app.compose.runtime

interface StateListener

interface ReleasableNode
