/*
 * Replaces each ComposedModifier in a chain with the modifier its factory builds, and keeps all
 * other elements in order. The result is passed through again, so composed elements that a factory
 * returns are expanded too.
 */
package ui.layout

import androidx.compose.runtime.OooO00o_2

fun materializeImpl(modifier: Modifier2, composer: OooO00o_2): Modifier2 {
    // A chain with no composed elements is returned as is, and the composer calls are skipped.
    if (modifier.all { element -> element !is ComposedModifier }) {
        return modifier
    }
    composer.OooOo00(1219399079)
    val result = modifier.foldIn(Modifier2) { acc, element ->
        val toAppend = when (element) {
            is ComposedModifier -> materializeImpl(
                element.factory(
                    Modifier2,
                    composer,
                    0
                ),
                composer
            )

            else -> element
        }
        acc.then(toAppend)
    }
    composer.OooOooo()
    return result
}


fun materialize(modifier: Modifier2, composer: OooO00o_2): Modifier2 {
    composer.Oooo00O(439770924)
    val result = materializeImpl(modifier, composer)
    composer.OooOoo0()
    return result
}
