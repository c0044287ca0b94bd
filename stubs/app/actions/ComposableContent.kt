// Stand-in for a composable lambda the compose compiler makes: content rendered into a composer.
package app.actions

import androidx.compose.runtime.Composer

fun interface ComposableContent {
    fun render(composer: Composer?, changed: Int)
}
