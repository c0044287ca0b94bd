/*
 * Gives access to a MediaControlWrapper node; ScrollableNode reads one from its locals.
 */
package action

interface NodeProvider {
    fun getNode(): MediaControlWrapper
}
