/*
 * Runs one of two deferred actions chosen by kind. Kind 0 applies the target function to the
 * holder's Android component and wraps the result in an AtomicReference. Any other kind parses a
 * click from the JSON payload and hands it to the bridge template's impression.
 */
package app.ads4

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import org.json.JSONObject

class JsonEventHandler(private val kind: Int, private val target: Any, private val data: Any) :
    Function0<Any> {
    override fun invoke(): Any {

        return when (this.kind) {
            0 -> AtomicReference((target as Function1<Any?, Any?>).invoke((data as AdComponentHolder).androidComponent))
            else -> {
                val bridge = target as NativeBridgeCommand
                val template = bridge.template
                // With no template or no impression, the click is dropped and Unit is still
                // returned.
                if (template != null) {
                    val click: DismissParser = ClickEventParser.parse(data as JSONObject)
                    val impression = template.impression
                    if (impression != null) {
                        val state = impression.state
                        // The impression's own current state is passed back to it along with the
                        // parsed URL and dismiss flag.
                        impression.onClick(click.url, click.shouldDismiss, state)
                    }
                }
                Unit
            }
        }
    }
}
