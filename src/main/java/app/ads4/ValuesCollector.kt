/*
 * Returns every entry of the eight AdRequestState enums as one flat list, in the order the enums
 * are listed here and their entries are declared.
 */
package app.ads4

internal object ValuesCollector : () -> Collection<Any?> {
    override fun invoke(): Collection<Any> {
        // flatten concatenates the arrays of entries into a single List.
        return arrayOf(
            AdRequestState.EventType.entries.toTypedArray(),
            AdRequestState.Placement.entries.toTypedArray(),
            AdRequestState.Format.entries.toTypedArray(),
            AdRequestState.Reason.entries.toTypedArray(),
            AdRequestState.Layout.entries.toTypedArray(),
            AdRequestState.Mode.entries.toTypedArray(),
            AdRequestState.Position.entries.toTypedArray(),
            AdRequestState.Scope.entries.toTypedArray()
        ).flatten()
    }
}
