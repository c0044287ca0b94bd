package app.mirror2

/**
 * The ID keys both MirrorManager maps; rawSession holds the wrapped session.
 */
data class UniversalMirrorSession(
    val id: Long,
    val rawSession: Any
) {
    /** The same id, under the name the mirror screens' callbacks read. */
    val sessionId: Long
        get() = id


    override fun toString(): String {
        return "UniversalMirrorSession(id=$id, rawSession=$rawSession)"
    }
    
}
