/*
 * Mutable record of author, like count, title, cover and url, plus nullable music details.
 */
package com.obbevel.tools.bean

data class VideoInPaintBean (
    var author: String,
    var uid: String,
    var avatar: String,
    var like: Int,
    var time: String,
    var title: String,
    var cover: String,
    var url: String,
    var music: VideoInPaintMusicBean?
)
