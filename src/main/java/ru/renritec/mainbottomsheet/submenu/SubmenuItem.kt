package ru.renritec.mainbottomsheet.submenu

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * Part W: a row of the bottom-sheet menu, written from its callers: the rows `SubmenuScreen` draws and the
 * constructors of the mobile screens (`Action(iconResId, title, value)`). [value] is what a click hands to
 * the observers of [ru.renritec.mainbottomsheet.manager.SubmenuManager.observeResults]; a row without one
 * hands over itself.
 */
sealed class SubmenuItem : Serializable {

    abstract val value: Any?

    /** Opens [submenu] as a nested page. */
    data class Menu(
        @DrawableRes val icon: Int,
        val text: String,
        val caption: String = "",
        val submenu: Submenu,
        val captionBadge: String? = null,
        val isEnabled: Boolean = true,
        override val value: Any? = null,
    ) : SubmenuItem() {
        /** The TV player's "more" menu builds a nested page as `Menu(image, title, submenu)`. */
        constructor(@DrawableRes image: Int, title: String, submenu: Submenu) :
            this(icon = image, text = title, submenu = submenu)
    }

    class Action(
        @DrawableRes iconResId: Int?,
        title: String?,
        override val value: Any? = null,
    ) : SubmenuItem() {
        @DrawableRes val icon: Int? = iconResId
        val text: String? = title
    }

    class ActionError(
        @DrawableRes iconResId: Int,
        title: String,
        override val value: Any? = null,
    ) : SubmenuItem() {
        @DrawableRes val icon: Int = iconResId
        val text: String = title
    }

    data class Selectable(
        val text: String,
        val selected: Boolean = false,
        override val value: Any? = null,
        @DrawableRes val icon: Int? = null,
        val hint: String = "",
        val badge: String? = null,
    ) : SubmenuItem()

    /** A row whose [clickableText] part of [fullText] (marked with [tag]) is a link. */
    data class ClickableText(
        @DrawableRes val icon: Int,
        val fullText: String,
        val clickableText: String,
        val tag: String,
        override val value: Any? = null,
    ) : SubmenuItem()

    /** A toggle: a click reports the row and leaves the menu open. */
    data class Switch(
        @DrawableRes val icon: Int,
        val text: String,
        val selected: Boolean,
        override val value: Any? = null,
    ) : SubmenuItem()

    /** A saved bank card (the TV payment methods' card menu); a click hands over the row itself. */
    data class BankCardData(
        val isMainCard: Boolean,
        val bankLogoUrl: String,
        val backgroundColor: String,
        val cardTypeLogoUrl: String,
        val cardLastNumbers: String,
        override val value: Any? = null,
    ) : SubmenuItem()

    /**
     * A two-state row of the TV submenu (`SwitchableIcon` draws [iconEnabled]/[textEnabled] while
     * [enabled], else [iconDisabled]/[textDisabled]); written from the TV player's "more" menu, which
     * builds it from its normal and active image and title. A click hands over [ordinal].
     */
    class SwitchableIcon(
        @DrawableRes image: Int,
        @DrawableRes activeImage: Int,
        activeTitle: String,
        normalTitle: String,
        val enabled: Boolean,
        val ordinal: Serializable,
        override val navigationType: SubmenuNavigationable.NavigationType,
    ) : SubmenuItem(), SubmenuNavigationable {
        @DrawableRes val iconEnabled: Int = activeImage
        @DrawableRes val iconDisabled: Int = image
        val textEnabled: String = activeTitle
        val textDisabled: String = normalTitle
        override val value: Any? get() = ordinal
    }

    /** A plain text row of the TV submenu; a click hands over [ordinal]. */
    class SimpleClickableText(
        title: String,
        val ordinal: Serializable,
    ) : SubmenuItem() {
        val text: String = title
        override val value: Any? get() = ordinal
    }

    data class Download(
        val text: String,
        @DrawableRes val icon: Int? = null,
        val isLoading: Boolean = false,
        override val value: Any? = null,
    ) : SubmenuItem()
}
