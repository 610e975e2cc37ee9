/* Stand-in for EasyHttp (com.hjq.http), which is not served here. */
package com.hjq.http.model

enum class BodyType {
    FORM, JSON
}
