/* Stand-in for the Pgyer update SDK, which is not served here: a published build. */
package com.pgyer.pgyersdk.model

data class CheckSoftModel(
    val buildVersionNo: Int,
    val buildVersion: String,
    val buildUpdateDescription: String,
    val downloadURL: String
)
