package ru.renritec.multiplatform.shared.video.comments.presentation.models

import dev.icerock.moko.resources.StringResource
import ru.renritec.multiplatform.core.resources.MR

/** One entry of a comment's submenu: its shown title, the comment it acts on and what it does; a pick of it is the comments screen's result. */
data class CommentsSubmenuItem(
    val title: String,
    val comment: CommentItem,
    val type: ItemType,
) : java.io.Serializable, ru.renritec.common.navigation.ScreenResultDispatcher.Result {
    enum class ItemType(val title: StringResource) {
        REPLY(MR.strings.comments_reply),
        EDIT(MR.strings.comments_edit),
        PIN(MR.strings.comments_pin),
        UNPIN(MR.strings.comments_unpin),
        DELETE(MR.strings.comments_delete),
        COMPLAIN(MR.strings.comments_complain),
    }
}
