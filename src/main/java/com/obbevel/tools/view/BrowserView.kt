/*
 * A WebView with JavaScript turned on at construction, setters that take only its own client
 * subtypes, and a teardown that stops loading, detaches child views and destroys the view.
 */
package com.obbevel.tools.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView with the page and chrome clients set through its own setters.
 */
class BrowserView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
    }

    fun setBrowserViewClient(client: BrowserViewClient) {
        webViewClient = client
    }

    fun setBrowserChromeClient(client: BrowserChromeClient) {
        webChromeClient = client
    }

    fun onDestroy() {
        // Meant for the host's destroy step; after destroy() the view must not be used again.
        stopLoading()
        removeAllViews()
        destroy()
    }

    open class BrowserViewClient(protected val activity: Activity) : WebViewClient()

    open class BrowserChromeClient(protected val browserView: BrowserView) : WebChromeClient()
}
