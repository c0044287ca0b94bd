/*
 * Wraps a no-argument block as a function object that runs it when invoked.
 */
package app.onboarding

class UnitFunctionWrapper(
    private val block: () -> Unit
) : () -> Unit {
    override fun invoke() {
        block.invoke()
    }
}
