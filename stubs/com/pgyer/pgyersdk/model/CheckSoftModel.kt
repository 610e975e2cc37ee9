package com.pgyer.pgyersdk.model

/** Stand-in for the Pgyer update SDK, which is not served here: a published build. */
data class CheckSoftModel(
    val buildVersionNo: Int,
    val buildVersion: String,
    val buildUpdateDescription: String,
    val downloadURL: String
)
