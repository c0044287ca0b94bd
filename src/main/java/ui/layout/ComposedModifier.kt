/*
 * A modifier element that holds a factory which, given a composer and an Int, builds the modifier
 * it stands for.
 */
package ui.layout

import androidx.compose.runtime.OooO00o_2
import app.listing.BaseCommand
import config.ModifierConfig
import kotlin.Function3 as TriFunction

class ComposedModifier(
    options: ModifierConfig.Options,
    val factory: TriFunction<Modifier2, OooO00o_2, Int, Modifier2>,
) : BaseCommand(options), Modifier2.Element
