/*
 * A no-argument command that only logs a warning when invoked.
 */
package app.ads4

import kotlin.jvm.functions.Function0

internal object ReplayCommand : Function0<Unit> {
    override fun invoke() {
        Logger2.warn("Video replay command is run")
    }
}
