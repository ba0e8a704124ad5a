package actionbutton

import androidx.annotation.DrawableRes
import ru.renritec.app.R

/**
 * The icons a shorts action button shows; each names its drawable. Written from its callers
 * (the Base*ActionButtonView files in ru.ralratix.feed), which name a marked and an unmarked icon.
 */
enum class ActionIcon(@DrawableRes val iconRes: Int) {
    LIKE(R.drawable.ic_feature_action_button_reactions_like_outlined_24),
    LIKE_MARKED(R.drawable.ic_feature_action_button_reactions_like_filled_24),
    DISLIKE(R.drawable.ic_feature_action_button_reactions_dislike_outlined_24),
    DISLIKE_MARKED(R.drawable.ic_feature_action_button_reactions_dislike_filled_24),
    BOOKMARK(R.drawable.ic_more_option_watch_later),
    BOOKMARK_MARKED(R.drawable.ic_more_option_in_bookmarks),
    COMMENT(R.drawable.ic_comment),
    MENU(R.drawable.ic_dots_menu_24),
    SHARE(R.drawable.tv_ic_more),
}
