package com.hjq.http.model

/** Stand-in for EasyHttp (com.hjq.http), which is not served here. */
enum class HttpMethod {
    GET, POST
}
