package lifecycle.viewmodel

/**
 * Base class for all information that is accessible to [ViewModelProvider.Factory.create].
 */
abstract class CreationExtras {

    val extras: LinkedHashMap<Any, Any?> = LinkedHashMap()

    /**
     * [CreationExtras] without entries.
     */
    object EmptyCreationExtras : CreationExtras()


    /**
     * Equality looks only at the entries, so any two CreationExtras subclasses holding equal
     * entries are equal.
     */
    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString() = "CreationExtras(extras=$extras)"
}
