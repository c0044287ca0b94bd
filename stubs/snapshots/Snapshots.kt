// Stand-ins for the compose runtime's snapshot types: the snapshot a change was applied in, and a state that knows how it was read.
package snapshots

interface StateSnapshot

interface TrackedState {
    /** Whether the state was read in the kind of read given by the bit flag. */
    fun hasFlag(flag: Int): Boolean
}
