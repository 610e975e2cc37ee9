/*
 * Mutable value holder pairing a shortUrl string with a url string.
 */
package com.obbevel.tools.bean

data class CreateShortUrlBean (var shortUrl: String,
                               var url: String)
