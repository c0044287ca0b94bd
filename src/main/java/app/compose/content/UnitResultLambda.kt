/*
 * A ContentScope callback that does nothing, exposed as one shared instance so callers need not
 * allocate their own.
 */
package app.compose.content

import app.ads.ContentScope
import kotlin.jvm.functions.Function1

class UnitResultLambda : Function1<ContentScope, Unit> {
    override fun invoke(scope: ContentScope) {
    }

    companion object {
        @JvmField
        val instance: UnitResultLambda = UnitResultLambda()
    }
}
