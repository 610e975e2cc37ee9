/* Stand-in for EasyHttp (com.hjq.http), which is not served here. */
package com.hjq.http.config

interface IRequestHandler {
    /** Turns a failed request's exception into the one that its listener hears. */
    fun requestFail(e: Exception): Exception
}
