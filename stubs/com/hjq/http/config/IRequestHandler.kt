package com.hjq.http.config

/** Stand-in for EasyHttp (com.hjq.http), which is not served here. */
interface IRequestHandler {
    /** Turns a failed request's exception into the one that its listener hears. */
    fun requestFail(e: Exception): Exception
}
