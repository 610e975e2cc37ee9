/* Stand-in for EasyHttp (com.hjq.http), which is not served here. */
package com.hjq.http.config

import com.hjq.http.model.BodyType

interface IRequestServer {
    /** The host that a relative request URL is resolved against. */
    fun getHost(): String

    fun getBodyType(): BodyType
}
