/*
 * The profile row of the menu. When authorized it shows the user's name with an avatar loaded from
 * a URL; otherwise it shows the standard profile option with its icon. A safe-mode badge is shown
 * regardless of authorization. On focus the avatar and badge scale up to full size and the avatar
 * gets a highlight background. Downward focus arriving from the right is refused, using bounds
 * captured on attach.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import coil3.load
import coil3.request.error
import coil3.request.fallback
import resources.loadDrawable
import ru.renritec.app.R
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption

internal class CollapsibleTv3NavProfileMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CollapsibleTv3NavMenuItem(context, attrs, defStyleAttr) {

    private val cnmAvatar: ImageView by lazy { findViewById<ImageView>(R.id.cnmAvatar) }
    private val cnmSafeBadge: View by lazy { findViewById<View>(R.id.cnmSafeModeBadge) }
    private val avatarBackground by lazy { loadDrawable(R.drawable.bg_nav_profile_menu_item, context) }
    private val thisRect = Rect()

    internal fun bindProfileItem(
        userName: String?,
        avatarUrl: String?,
        isSafeMode: Boolean,
        isAuthorized: Boolean
    ) {
        cnmSafeBadge.isVisible = isSafeMode
        if (isAuthorized) {
            // Authorized rows skip bind, so the id and collapsed state are not reset here.
            cnmItemTitle.text = userName?.toLimitedUsername()
            cnmAvatar.isVisible = true
            cnmItemIcon.isVisible = false
            cnmAvatar.load(avatarUrl) {
                // The placeholder icon is used both for a null URL and for a failed load.
                fallback(R.drawable.ic_profile)
                error(R.drawable.ic_profile)
            }
        } else {
            cnmAvatar.isVisible = false
            // The image is cleared so that a previous avatar is not kept while the view is hidden.
            cnmAvatar.setImageDrawable(null)
            cnmItemIcon.isVisible = true
            bind(MainMenuOption.PROFILE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getDrawingRect(thisRect)
        cnmAvatar.background = null
    }

    override fun onFocused(selected: Boolean) {
        super.onFocused(selected)

        // Unfocused rows shrink the avatar and badge to 0.88, and focused ones return to full
        // size. Hidden views are left unchanged.
        val scale = if (selected) AVATAR_FOCUSED_SCALE else AVATAR_DEFAULT_SCALE
        if (cnmAvatar.isVisible) {
            cnmAvatar.scaleX = scale
            cnmAvatar.scaleY = scale
            cnmAvatar.background = if (selected) avatarBackground else null
        }
        if (cnmSafeBadge.isVisible) {
            cnmSafeBadge.scaleX = scale
            cnmSafeBadge.scaleY = scale
        }
    }

    /**
     * Refuses downward focus coming from a view placed to the right of this item.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus is refused only when the previous focus rect lies wholly to the right of this
        // item's right edge, as captured in thisRect.
        if (direction == FOCUS_DOWN
            && previouslyFocusedRect != null
            && thisRect.right < previouslyFocusedRect.left
        ) {
            return false
        }
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    private fun String.toLimitedUsername(): String {
        if (length <= NAME_MAX_LENGTH) return toString()

        // Whole space-separated words are added while the total stays within 14 characters. For
        // example, "aaaa bbbbbb cccccc" becomes "aaaa bbbbbb" (11 characters), because adding the
        // last word would reach 18. The first word is kept even if it is longer, and a single long
        // word is returned unchanged.
        val split = split(" ")
        if (split.size > 1) {
            val result = StringBuilder(split[0])
            for (i in 1 until split.size) {
                if (result.length + 1 + split[i].length > NAME_MAX_LENGTH) {
                    break
                }
                result.append(' ')
                result.append(split[i])
            }
            return result.toString()
        }

        return toString()
    }

    private companion object {
        const val NAME_MAX_LENGTH = 14

        const val AVATAR_FOCUSED_SCALE = 1f

        const val AVATAR_DEFAULT_SCALE = .88f
    }
}
