/*
 * Mutable holder of author, avatar and url strings, nested as VideoInPaintBean.music.
 */
package com.obbevel.tools.bean

data class VideoInPaintMusicBean (var author: String, var avatar: String, var url: String)
