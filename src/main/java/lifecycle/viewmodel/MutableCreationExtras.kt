package lifecycle.viewmodel

/**
 * Modifiable CreationExtras. Used to provide default values to [CreationExtras].
 *
 * @param initialExtras Base [CreationExtras] that would be used as default
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras
) : CreationExtras() {

    init {
        // Copies the entries once, so later changes to initialExtras do not show up here.
        extras.putAll(initialExtras.extras)
    }

}
