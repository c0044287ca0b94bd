/*
 * Adapts two untyped values to three callback interfaces, and each callback casts owner and
 * context to its own types. An instance therefore works only for the interface whose types it was
 * built with; any other callback throws ClassCastException.
 */
package com.applovin.impl

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.InLine
import com.smaato.sdk.video.vast.parser.InLineParser
import com.smaato.sdk.video.vast.parser.ParseResult
import download.DownloadSource
import download.FileDownloader
import fetch.FileFetcher
import java.util.List

class Ooooo00_2(
    @JvmField val owner: Any?,
    @JvmField val context: Any?
) : d.b, FileFetcher.Callback, NonNullConsumer<Any?> {

    override fun a(activity: android.app.Activity) {
        p.OooO0O0(owner as m, context as com.applovin.impl.sdk.k, activity as MaxDebuggerAdUnitDetailActivity)
    }

    override fun onFile(paramFile: java.io.File) {
        val pkg = owner as FileDownloader.Worker
        pkg.source = context as DownloadSource
        pkg.file = paramFile
        // Source and file are stored first, so onComplete sees them set. A null onComplete leaves
        // the worker updated but notifies no one.
        pkg.onComplete?.run()
    }

    override fun accept(parseResult: Any?) {
        InLineParser.OooO0o(owner as InLine.Builder, context as List<*>, parseResult as ParseResult)
    }
}
