/*
 * Provides a base for single-value sources, plus shared helpers for URLs, HTML script injection,
 * ad type lookup and feature-response parsing. subscribe() funnels failures from subclasses'
 * subscribeActual into one exception type. The companion helpers are independent of each other and
 * keep no state; appContext reads through the dependency container each time.
 */
package app.ads4

import android.content.Context
import android.net.Uri
import app.actions.CastHelper.rethrowFatal
import ignite.ResolveResult
import io.reactivex.SingleObserver
import org.json.JSONObject
import java.util.ArrayList
import logging.LoggerFacade

abstract class AdHelper {
    /**
     * A NullPointerException passes through unchanged. Any other throwable first goes to
     * rethrowFatal, and if that returns, it becomes the cause of a new NullPointerException.
     */
    open fun subscribe(observer: SingleObserver<Any?>) {
        try {
            subscribeActual(observer)
        } catch (ex: NullPointerException) {
            throw ex
        } catch (ex: Throwable) {
            rethrowFatal(ex)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(ex)
            throw npe
        }
    }

    abstract fun subscribeActual(observer: SingleObserver<Any?>)

    companion object {
        val appContext: Context get() = DependencyContainer.sdkContext.androidComponent.context.applicationContext

        fun urlToPathKey(url: String) : String {
            if(url.isNotEmpty()) {
                var urlStr = url
                if (!urlStr.startsWith("https://") && !urlStr.startsWith("http://")) {
                    urlStr = "https://$urlStr"
                }

                Uri.parse(urlStr)?.let { uri->
                    return uri.pathSegments.joinToString("_")
                }
            }

            return ""
        }

        // html must be non-empty, as enforced by requireNotEmpty. The comment ranges are computed
        // so the insertion helpers can avoid matches inside HTML comments.
        fun injectScript(script: String, html: String): String {
            val scriptTag = "<script type=\"text/javascript\">$script</script>"
            AdSdkUtils.requireNotEmpty(html, "HTML is null or empty")
            // Start and end offsets of the HTML comments in the document
            val commentRanges = ArrayList<IntArray>()
            val length = html.length
            var i = 0
            while (i < length) {
                val commentStart = html.indexOf("<!--", i)
                if (commentStart >= 0) {
                    // Each range stores the start of "<!--" and the start of "-->". For
                    // "a<!--x-->b" that gives [1, 6], and scanning resumes at 9.
                    val commentEnd = html.indexOf("-->", commentStart)
                    if (commentEnd >= 0) {
                        commentRanges.add(intArrayOf(commentStart, commentEnd))
                        i = commentEnd + 3
                        continue
                    }
                    // An unterminated comment is treated as running to the end of the document.
                    commentRanges.add(intArrayOf(commentStart, length))
                }
                // No further comment starts, or an unterminated one was just recorded, so the scan
                // ends.
                i = length
            }
            val comments = commentRanges.toTypedArray()
            // The capacity is only a size hint covering the html plus the tag.
            val builder = StringBuilder(html.length + 16 + scriptTag.length)
            // Patterns are tried in a fixed order: first before, first after, second before,
            // second after, third before, third after, then last after. The first successful
            // insertion wins.
            if (HtmlScriptInjector.insertBeforeMatch(html, builder, HtmlScriptInjector.firstBeforePattern, scriptTag, comments)) {
                return builder.toString()
            }
            if (HtmlScriptInjector.insertAfterMatch(html, builder, HtmlScriptInjector.firstAfterPattern, scriptTag, comments)) {
                return builder.toString()
            }
            if (HtmlScriptInjector.insertBeforeMatch(html, builder, HtmlScriptInjector.secondBeforePattern, scriptTag, comments)) {
                return builder.toString()
            }
            if (HtmlScriptInjector.insertAfterMatch(html, builder, HtmlScriptInjector.secondAfterPattern, scriptTag, comments)) {
                return builder.toString()
            }
            if (HtmlScriptInjector.insertBeforeMatch(html, builder, HtmlScriptInjector.thirdBeforePattern, scriptTag, comments)) {
                return builder.toString()
            }
            if (HtmlScriptInjector.insertAfterMatch(html, builder, HtmlScriptInjector.thirdAfterPattern, scriptTag, comments)) {
                return builder.toString()
            }
            if (HtmlScriptInjector.insertAfterMatch(html, builder, HtmlScriptInjector.lastAfterPattern, scriptTag, comments)) {
                return builder.toString()
            }
            // If no pattern matched, the tag is placed ahead of the whole document.
            return scriptTag + html
        }

        // Returns the first entry in declaration order whose code matches; an unmatched code
        // yields UNKNOWN.
        fun findByCode(code: Int): AdType2 =
            AdType2.entries.find { it.code == code } ?: AdType2.UNKNOWN

        // A missing or non-object "data" field yields an empty version and false.
        fun parseIgniteVersion(response: JSONObject): ResolveResult {
            var igniteVersion: String = ""
            var hasBadFeature = false
            try {
                if (response.has("data")) {
                    response.optJSONObject("data")?.let { data ->
                        igniteVersion = data.optString("igniteVersion", "")
                        if (data.has("features")) {
                            data.optJSONArray("features")?.let { features ->
                                for (i in features.length() - 1 downTo 0) {
                                    val featureDesc = features.optJSONObject(i)
                                    if (featureDesc.has("type") &&
                                        "GET_PROPERTY".equals(
                                            featureDesc.optString("type", ""),
                                            ignoreCase = true
                                        )
                                    ) {
                                        hasBadFeature = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LoggerFacade.warn("IgniteVersionParser: exception on parse: %s", e.message)
            }

            return ResolveResult(hasBadFeature, igniteVersion)
        }
    }
}
