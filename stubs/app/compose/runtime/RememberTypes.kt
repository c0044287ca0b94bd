// Stand-in for the compose runtime's node that is told when it is released.
package app.compose.runtime

interface ReleasableNode
