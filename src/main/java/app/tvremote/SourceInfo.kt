/*
 * Immutable record of one TV input source held as nine strings, with value equality, hashing and a
 * readable string form written out by hand over every field.
 */
package app.tvremote

/**
 * Only sourceId is non-null, and the signal, lock and hotel-mode flags are kept as raw strings
 * rather than parsed to booleans.
 */
class SourceInfo(
        val sourceId: String,
        val sourceName: String?,
        val displayName: String?,
        val displayName2: String?,
        val httpIcon: String?,
        val isSignal: String?,
        val hasSignal: String?,
        val isLock: String?,
        val hotelMode: String?,
) {
    /**
     * The printed label and lowercase keys differ from the class and property names.
     */
    override fun toString(): String {
        return "HisenseTVSource(sourceid=$sourceId, sourcename=$sourceName, displayname=$displayName, displayname2=$displayName2, httpIcon=$httpIcon, isSignal=$isSignal, hasSignal=$hasSignal, isLock=$isLock, hotelMode=$hotelMode)"
    }

    /**
     * Folds each field in with multiplier 31, and a null field adds 0. It uses the same fields as
     * equals, so equal sources hash alike.
     */
    override fun hashCode(): Int {
        var result = sourceId.hashCode()
        result = 31 * result + (sourceName?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (displayName2?.hashCode() ?: 0)
        result = 31 * result + (httpIcon?.hashCode() ?: 0)
        result = 31 * result + (isSignal?.hashCode() ?: 0)
        result = 31 * result + (hasSignal?.hashCode() ?: 0)
        result = 31 * result + (isLock?.hashCode() ?: 0)
        result = 31 * result + (hotelMode?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceInfo) return false
        if (sourceId != other.sourceId) return false
        if (sourceName != other.sourceName) return false
        if (displayName != other.displayName) return false
        if (displayName2 != other.displayName2) return false
        if (httpIcon != other.httpIcon) return false
        if (isSignal != other.isSignal) return false
        if (hasSignal != other.hasSignal) return false
        if (isLock != other.isLock) return false
        if (hotelMode != other.hotelMode) return false

        return true
    }

}
