/*
 * Holds a video card's title, background url and playlist and video ids.
 */
package app.data.repository

data class VideoCard(
    val title: String,
    val urlBackground: String,
    val idPlayList: String,
    val idVideo: String,
)
