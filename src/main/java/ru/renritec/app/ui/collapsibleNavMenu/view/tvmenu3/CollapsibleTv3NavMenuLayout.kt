/*
 * Builds a TV side navigation menu from the MainMenu option lists: a column of main items, a
 * separate profile item and a sub-list for the "My" section. It then drives expand and collapse,
 * selection and focus routing. A global focus listener, registered on attach, expands the panel
 * when focus enters from outside, collapses it when focus leaves, and opens the sub-list while the
 * "My" item is focused. Selection is kept as two ids, lastSelectedMainMenuItemId and
 * lastSelectedSubMenuItemId, with -1 meaning none. Clicks go through setItemSelected, which
 * updates both ids, notifies the selection listener and hands focus back to the content. The
 * views' selected flag is cleared while expanded and restored from the main id on collapse; the
 * main id and the expanded flag are what instance state saves.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.work.impl.u_2
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import ru.renritec.app.ProfileState
import ru.renritec.app.R
import ru.renritec.app.databinding.NavMenuTv3LayoutBinding
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenu
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption
import ru.renritec.app.ui.collapsibleNavMenu.view.CollapsibleNavMenuState
import ru.renritec.app.ui.collapsibleNavMenu.view.MySectionSelectListener
import ru.renritec.app.ui.collapsibleNavMenu.view.NavMenuLayout
import tracing.TraceSection

class CollapsibleTv3NavMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NavMenuLayout, MySectionSelectListener {

    private val binding by viewBinding(NavMenuTv3LayoutBinding::bind)
    /**
     * Caches id lookups for getCachedView. A miss stores null, and because null is treated as
     * absent, the next call searches the view tree again.
     */
    private val cashedViews = mutableMapOf<Int, CollapsibleTv3NavMenuItem?>()

    private var analyticsListener: ((String, String) -> Unit)? = null
    private var selectionChangeListener: ((Any) -> Unit)? = null

    /**
     * Mirrors whether the panel is open; toggleMainMenu compares against it to skip repeated
     * toggles.
     */
    private var isExpanded = false
    /**
     * One click handler shared by every main item, sub item and the profile item, so all clicks
     * end in setItemSelected with the clicked view's id.
     */
    private val menuItemClickListener: (View) -> Unit = { view ->
        setItemSelected(view.id)
    }
    /**
     * -1 means nothing is selected. When a "My" sub item is chosen, this holds navMenuMyId and the
     * sub id goes to lastSelectedSubMenuItemId.
     */
    private var lastSelectedMainMenuItemId = -1

    /**
     * Non -1 only when the selection is a "My" sub item; expanding uses it to decide whether to
     * reopen the sub-list.
     */
    private var lastSelectedSubMenuItemId = -1

    /**
     * The layout is inflated before anything touches binding, because binding binds to the
     * inflated children. The profile item is wired last because it links the "My" item's down
     * focus, which only exists once createMainMenu has added it.
     */
    init {
        u_2.k(TraceSection.COLLAPSIBLE_NAV_MENU_INIT_TV.sectionName)
        try {
            LayoutInflater.from(context).inflate(R.layout.nav_menu_tv3_layout, this)
            createMainMenu()
            createSubMenu()
            bindProfileMenuItem()
        } finally {
            // Sits in finally so the trace section is closed even if inflation or menu building
            // throws.
            Trace.endSection()
        }
    }

    /**
     * Down focus on the profile item points at itself, so pressing down stops there. Up goes to
     * the "My" item, and the "My" item's down is linked back to the profile.
     */
    private fun bindProfileMenuItem() {
        binding.profile.apply {
            bind(MainMenuOption.PROFILE)
            isClickable = true
            val listener = menuItemClickListener
            setOnClickListener { listener.invoke(it) }
            nextFocusDownId = id
            nextFocusUpId = MainMenuOption.MY.idRes
            getCachedView(R.id.navMenuMyId)?.nextFocusDownId = R.id.navMenuProfileId
        }
    }

    private fun createMainMenu() {
        // PROFILE is filtered out because it already has its own view in the layout
        // (binding.profile) rather than a generated one.
        MainMenu.MAIN.filter { it != MainMenuOption.PROFILE }.forEach { menuOption ->
            val mainMenuItem = CollapsibleTv3NavMenuItem(context).apply {
                bind(menuOption)
                isClickable = true
            }
            val listener = menuItemClickListener
            mainMenuItem.setOnClickListener { listener.invoke(it) }
            binding.navMenuOptionsContainer.addView(mainMenuItem)
        }
    }

    /**
     * Every sub item's left focus returns to the "My" item. The links after the loop join
     * subscriptions and view history to each other, send right from "My" into subscriptions, and
     * keep up on search pointing at search itself, so pressing up there does not move focus.
     */
    private fun createSubMenu() {
        MainMenu.SECTION_MY.forEach { menuOption ->
            val mainMenuItem = CollapsibleTv3NavMenuSubItem(context).apply {
                bind(menuOption)
                nextFocusLeftId = R.id.navMenuMyId
            }
            val listener = menuItemClickListener
            mainMenuItem.setOnClickListener { listener.invoke(it) }
            binding.navMenuSubOptionsContainer.addView(mainMenuItem)
        }

        getCachedView(R.id.navMenuSubscriptionsId)?.nextFocusUpId = R.id.navMenuViewHistoryId
        getCachedView(R.id.navMenuViewHistoryId)?.nextFocusDownId = R.id.navMenuSubscriptionsId
        getCachedView(R.id.navMenuMyId)?.nextFocusRightId = R.id.navMenuSubscriptionsId
        getCachedView(R.id.navMenuSearchId)?.nextFocusUpId = R.id.navMenuSearchId
    }

    private fun ViewGroup.forEachChild(block: (View) -> Unit) {
        forEach(block)
    }

    /**
     * An id of -1 is the "none selected" value used throughout, so it short-circuits to null
     * instead of searching the tree.
     */
    private fun getCachedView(id: Int): CollapsibleTv3NavMenuItem? {
        if (id == -1) return null
        var item = cashedViews[id]
        if (item == null) {
            item = findViewById<CollapsibleTv3NavMenuItem>(id)
            cashedViews[id] = item
        }
        return item
    }

    /**
     * Prefers the focused item's title. When nothing in the menu is focused, or the focused id has
     * no title, it falls back to the last selected main item's title, and returns null if neither
     * resolves.
     */
    private fun getCurrentFocusedMenuItemTitle(): String? {
        return MainMenuOption.getTitleResByResId(getFocusedView()?.id)
            ?.let(context::getString)
            ?: MainMenuOption.getTitleResByResId(lastSelectedMainMenuItemId)
                ?.let(context::getString)
    }

    /**
     * Scans in a fixed order, main items, then profile, then sub items, and returns the first
     * focused view.
     */
    private fun getFocusedView(): View? {
        (binding.navMenuOptionsContainer).forEach { if (it.isFocused) return it }
        if (binding.profile.isFocused) return binding.profile
        (binding.navMenuSubOptionsContainer).forEach { if (it.isFocused) return it }
        return null
    }

    private fun getLastMainMenuSelectedItem(): View? =
        getCachedView(lastSelectedMainMenuItemId)

    private fun getLastSubMenuSelectedItem(): View? =
        getCachedView(lastSelectedSubMenuItemId)

    /**
     * Same scan order as getFocusedView, but returns the first view with the selected flag.
     */
    private fun getSelectedView(): View? {
        (binding.navMenuOptionsContainer).forEach { if (it.isSelected) return it }
        if (binding.profile.isSelected) return binding.profile
        (binding.navMenuSubOptionsContainer).forEach { if (it.isSelected) return it }
        return null
    }

    /**
     * Walks up the parent chain until it reaches this layout or a parent that is not a View, such
     * as the view root. A null argument yields false.
     */
    private fun isInsideMenu(v: View?): Boolean {
        var cur: View? = v
        while (cur != null) {
            if (cur == this) return true
            val next = cur.parent
            cur = if (next is View) next else null
        }
        return false
    }

    private fun isMySection(view: View?): Boolean {
        return view != null && view.id == MainMenuOption.MY.idRes
    }

    private fun selectLastSelectedItem() {
        getLastMainMenuSelectedItem()?.apply {
            isSelected = true
        }
    }

    /**
     * For an id of -1, both ids reset and nothing else happens. Clicking "My" itself selects
     * nothing and only moves focus into its first sub item. For a "My" sub item such as
     * subscriptions, the main id becomes navMenuMyId and the sub id the item. Any other id becomes
     * the main id and clears the sub id.
     */
    private fun setItemSelected(itemIdToSelect: Int) {
        if (itemIdToSelect == -1) {
            lastSelectedMainMenuItemId = -1
            lastSelectedSubMenuItemId = -1
            return
        }

        if (itemIdToSelect == R.id.navMenuMyId) {
            getCachedView(R.id.navMenuSubscriptionsId)?.requestFocus()
            return
        }

        if (sectionMyItemIds.contains(itemIdToSelect)) {
            lastSelectedMainMenuItemId = R.id.navMenuMyId
            lastSelectedSubMenuItemId = itemIdToSelect
        } else {
            lastSelectedMainMenuItemId = itemIdToSelect
            lastSelectedSubMenuItemId = -1
        }
        // Clears the old selected flag before collapsing; the collapse below re-marks the new main
        // item through selectLastSelectedItem.
        getSelectedView()?.isSelected = false
        getCachedView(itemIdToSelect)?.apply {
            // The listener receives the option's tag, not the view id; ids with no matching
            // MainMenuOption notify nothing.
            MainMenuOption.entries.find { it.idRes == itemIdToSelect }?.let { option ->
                selectionChangeListener?.invoke(option.tag)
            }

            toggleSubMenu(false)
            // Because toggleMainMenu returns early when the state is unchanged, re-selection of
            // the main item only happens if the panel was expanded at this point.
            toggleMainMenu(false)
            clearFocus()

            // Clearing focus and then searching right from the layout moves focus out of the menu
            // to the content on its right. The global focus listener sees this as leaving the
            // menu.
            this@CollapsibleTv3NavMenuLayout.focusSearch(FOCUS_RIGHT)?.requestFocus(FOCUS_RIGHT)
        }
    }

    private fun showArrowForSubmenuParent(show: Boolean) {
        getCachedView(R.id.navMenuMyId)?.showArrow(show)
    }

    /**
     * The early return still runs the finally block, so the trace section is closed whichever path
     * is taken.
     */
    private fun toggleMainMenu(isOpen: Boolean) {
        u_2.k(TraceSection.OPEN_CLOSE_NAV_MAIN_MENU_TV.sectionName)
        try {
            if (isExpanded == isOpen) return
            isExpanded = isOpen

            (binding.navMenuOptionsContainer).forEach { (it as? CollapsibleTv3NavMenuItem)?.toggle(isOpen) }
            binding.profile.toggle(isOpen)

            if (isOpen) {
                // While open, no item shows as selected. On close, the item for
                // lastSelectedMainMenuItemId is marked again, which for a "My" sub item is the
                // "My" entry.
                unselectLastSelectedItem()
            } else {
                selectLastSelectedItem()
            }
            // если панель открыта, то не можем быть фокусом на NavMenuLayout
            isFocusable = !isOpen

            // Two header groups swap: headerItems shows only when open, and outHeaderItems only
            // when collapsed.
            binding.headerItems.isVisible = isOpen
            binding.outHeaderItems.isGone = isOpen
        } finally {
            Trace.endSection()
        }
    }

    private fun toggleSubMenu(isOpen: Boolean) {
        u_2.k(TraceSection.OPEN_CLOSE_NAV_SUB_MENU_TV.sectionName)
        try {
            (binding.navMenuSubOptionsContainer).forEach { (it as? CollapsibleTv3NavMenuItem)?.toggle(isOpen) }

            // Hides the whole sub container when closing, besides toggling each child, and shows
            // the divider and the arrow on "My" only while the sub-list is open.
            binding.navMenuSubOptionsContainer.isGone = isOpen.not()
            binding.subMenuDivider.isVisible = isOpen
            showArrowForSubmenuParent(isOpen)
        } finally {
            Trace.endSection()
        }
    }

    private fun unselectLastSelectedItem() {
        getSelectedView()?.isSelected = false
    }

    /**
     * In safe mode, ids outside MainMenu.SAFE_MODE are hidden, and kept items get wrap-content
     * size with a bottom margin in a vertically centred container. Otherwise each item gets height
     * 0 with weight 1, so the items share the column height equally, and any item hidden earlier
     * is shown again.
     */
    private fun updateNavMenuItems(isSafeMode: Boolean) {
        mainMenuItemIds.forEach { id ->
            val item = getCachedView(id)

            if (isSafeMode) {
                binding.navMenuOptionsContainer.gravity = Gravity.CENTER_VERTICAL
                if (safeModeMenuItemIds.none { it == id }) {
                    item?.isVisible = false
                } else {
                    item?.let {
                        it.layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT,
                        ).apply {
                            setMargins(0, 0, 0, marginPxForSafeModeItems)
                        }
                    }
                }
            } else {
                binding.navMenuOptionsContainer.gravity = Gravity.TOP
                item?.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
                if (item?.isVisible == false) {
                    item.isVisible = true
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses the lazily created listener instance; onDetachedFromWindow removes the same
        // instance.
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
    }

    /**
     * Returns true when the press is consumed. When collapsed, it expands and restores focus to
     * the last sub item (reopening the sub-list), else the last main item, else Home. Focus on a
     * sub item moves back to "My". Focus on a main item collapses both lists but still returns
     * false, so the caller also handles back.
     */
    override fun onBackPressed(): Boolean {
        // панель скрыта
        if (!isExpanded) {
            toggleMainMenu(true)
            if (lastSelectedSubMenuItemId != -1) {
                toggleSubMenu(true)
                getLastSubMenuSelectedItem()?.requestFocus()
            } else {
                getLastMainMenuSelectedItem()?.requestFocus()
                    ?: getCachedView(MainMenuOption.HOME.idRes)?.requestFocus()
            }
            return true
        }

        // подэлемент раздела "Моё"
        val mainFocusedView = findFocus()
        if (mainFocusedView is CollapsibleTv3NavMenuSubItem) {
            getCachedView(MainMenuOption.MY.idRes)?.requestFocus()
            return true // конзумим нажатие
        }

        // панель открыта
        if (mainFocusedView is CollapsibleTv3NavMenuItem) {
            toggleSubMenu(false)
            toggleMainMenu(false)
        }
        return false
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusChangeListener)
        coroutineScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * Only the main-level id is carried in the state. setTabSelected runs only when the panel is
     * collapsed, since an expanded panel keeps no selected flag, and the expanded flag is applied
     * last.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is CollapsibleNavMenuState -> {
                super.onRestoreInstanceState(state.superState)
                lastSelectedMainMenuItemId = state.selectedItem
                if (state.selectedItem != -1 && !isExpanded) setTabSelected(state.selectedItem)
                toggleMainMenu(state.expanded)
            }

            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return CollapsibleNavMenuState(super.onSaveInstanceState(), Bundle()).apply {
            // While expanded no view is selected, so the saved id falls back to
            // lastSelectedMainMenuItemId.
            this.selectedItem = getSelectedView()?.id ?: lastSelectedMainMenuItemId
            this.expanded = isExpanded
        }
    }

    override fun setAnalyticsListener(listener: (String, String) -> Unit) {
        analyticsListener = listener
    }

    override fun setOnItemSelectedListener(listener: ((Any) -> Unit)?) {
        selectionChangeListener = listener
    }

    private var mySectionSelectListener: (() -> Unit)? = null

    override fun setOnMySectionSelectListener(listener: () -> Unit) {
        mySectionSelectListener = listener
    }

    /**
     * An existing age restriction switches the items to safe mode. The profile view is bound only
     * if it is a CollapsibleTv3NavProfileMenuItem; otherwise the cast yields null and nothing is
     * bound.
     */
    internal fun setProfileState(state: ProfileState) {
        val isSafeMode = state.isAgeRestrictionExists
        updateNavMenuItems(isSafeMode)

        (getCachedView(MainMenuOption.PROFILE.idRes) as? CollapsibleTv3NavProfileMenuItem?)?.bindProfileItem(
            state.authenticatedState,
            state.name,
            isSafeMode,
            state.imageUrl
        )
    }

    /**
     * Applies the same id bookkeeping as setItemSelected, but without notifying, collapsing or
     * moving focus. It sets the selected flag on the main item even while expanded.
     */
    override fun setTabSelected(itemIdToSelect: Int) {
        if (sectionMyItemIds.contains(itemIdToSelect)) {
            lastSelectedMainMenuItemId = R.id.navMenuMyId
            lastSelectedSubMenuItemId = itemIdToSelect
        } else {
            lastSelectedMainMenuItemId = itemIdToSelect
            lastSelectedSubMenuItemId = -1
        }
        getSelectedView()?.isSelected = false
        selectLastSelectedItem()
    }

    private val mainMenuItemIds by lazy { MainMenu.MAIN.map { it.idRes }.toHashSet() }
    private val sectionMyItemIds by lazy { MainMenu.SECTION_MY.map { it.idRes }.toHashSet() }
    private val safeModeMenuItemIds by lazy { MainMenu.SAFE_MODE.map { it.idRes }.toHashSet() }

    /**
     * Converts dp to pixels and truncates: at density 1.5, 16 dp gives 24 px, and at 2.0 it gives
     * 32 px.
     */
    private val marginPxForSafeModeItems by lazy {
        (SAFE_MODE_MARGIN_ITEMS * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Lazy, so one instance exists for both add and remove on the view tree observer.
     */
    private val globalFocusChangeListener by lazy {
        ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            val isOldInMenu = isInsideMenu(oldFocus)
            val isNewInMenu = isInsideMenu(newFocus)

            // Requires a non-null old focus, so focus appearing in the menu from nowhere does not
            // expand the panel.
            val inFromOutside = oldFocus != null && !isOldInMenu && isNewInMenu
            val outFromInside = isOldInMenu && !isNewInMenu
            val insideInside = isOldInMenu && isNewInMenu
            if (inFromOutside) {
                toggleMainMenu(true)
                if (lastSelectedSubMenuItemId != -1) {
                    toggleSubMenu(true)
                    getLastSubMenuSelectedItem()?.requestFocus()
                } else {
                    (getLastMainMenuSelectedItem()
                        ?: getCachedView(R.id.navMenuHomeId))?.requestFocus()
                }
            } else if (outFromInside) {
                toggleMainMenu(false)
                toggleSubMenu(false)
            } else if (insideInside) {
                // Moving focus onto "My" opens the sub-list. Moving from "My" to another main item
                // closes it. Moving from "My" into a sub item leaves it open.
                if (isMySection(newFocus)) {
                    toggleSubMenu(true)
                } else if (isMySection(oldFocus) && mainMenuItemIds.contains(newFocus?.id)) {
                    toggleSubMenu(false)
                }
            }
            // Runs for every focus change that lands on "My", whichever of the cases above
            // applied.
            if (isMySection(newFocus)) {
                mySectionSelectListener?.invoke()
            }
        }
    }

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private companion object {
        // 16 is a dp value; marginPxForSafeModeItems scales it by screen density.
        @Deprecated("Использовать steps of scale из dimens")
        const val SAFE_MODE_MARGIN_ITEMS = 16 // количество дэпов
    }
}
