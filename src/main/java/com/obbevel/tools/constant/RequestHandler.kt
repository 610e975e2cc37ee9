/*
 * Maps request failures for the HTTP library's handler: an IOException becomes a new IOException
 * carrying the localized network error text, with the original kept as its cause.
 */
package com.obbevel.tools.constant

import android.app.Application
import com.obbevel.tools.R
import com.hjq.http.config.IRequestHandler
import java.io.IOException

/**
 * A failed connection is reported with the app's network error text; other errors pass as they are.
 */
class RequestHandler(private val application: Application) : IRequestHandler {
    override fun requestFail(e: Exception): Exception {
        return if (e is IOException) IOException(application.getString(R.string.txt_net_error), e) else e
    }
}
