/*
 * Models a click as either plain like/dislike or a chosen emoji id.
 */
package ru.renritec.multiplatform.shared.video.likes.controller

public sealed class ClickInfo {
    public data class Default(val isLike: Boolean) : ClickInfo()
    public data class Extended(val emojiId: Int) : ClickInfo()
}
