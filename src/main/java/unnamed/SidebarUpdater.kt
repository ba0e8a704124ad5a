/*
 * Builds the sidebar menu from navigation data fetched through the model and publishes it into the
 * popup state. update uses the first "main"-prefixed and first "my"-prefixed result groups. When
 * main links exist, they lead the list and are followed by the account sections. Otherwise the
 * list is the home or browse sections, chosen by the state holder. Sections become items with
 * resource text and icons, and links become items with literal titles and URL icons.
 */
package unnamed

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.app.MainViewModel
import ru.renritec.tv.feature.sidebar.api.response.NavigationLink

class SidebarUpdater(private val model: MainViewModel) {

    suspend fun update(shouldFocusFirst: Boolean) {
        val response = model.navigationLoader.loadNavigation(500L)
        // A null response, result or slug leaves the list null, and only the first matching result
        // is used.
        val mainLinks = response?.results?.find { it?.slug?.startsWith("main") == true }?.links
        val myLinks = response?.results?.find { it?.slug?.startsWith("my") == true }?.links
        // Read after the suspending load returns, so the copy below keeps any fields set while it
        // waited.
        val currentState = model.popupState.value
        val isHome = model.stateHolder.isEnabled()
        val tabsPanel = if (isHome) {
            NavigationSections.homeSections.map { section ->
                createNavMenuItem(section)
            }
        } else {
            NavigationSections.browseSections.map { section ->
                createNavMenuItem(section)
            }
        }

        // Example: 10 main links and 3 my links give 8 link items, followed by the account
        // sections with the 3 my items under MY_TAB.
        val newItems = if (!mainLinks.isNullOrEmpty()) {
            val mainItems = mainLinks.take(8).map { link -> mapLinkToMenuItem(link) }
            val subItems = if (!myLinks.isNullOrEmpty()) {
                myLinks.take(12).map { link -> mapLinkToMenuItem(link, SidebarSection.MY.id) }.toImmutableList()
            } else {
                // Without my links, MY_TAB keeps whatever sub-items the home or browse panel built
                // for it, or none.
                tabsPanel.find { it.id == "MY_TAB" }?.subItems ?: persistentListOf()
            }
            val tabsList = NavigationSections.accountSections.map { section ->
                NavMenuItem(
                    id = section.id,
                    parentSectionId = null,
                    title = ResourceString(section.titleRes),
                    imageUrl = ResourceIcon(section.iconRes),
                    activeImageUrl = ResourceIcon(section.activeIconRes),
                    subItems = if (section.id == "MY_TAB") subItems else persistentListOf()
                )
            }
            (mainItems + tabsList).toImmutableList()
        } else {
            // When main links are empty or missing, any my links are ignored.
            tabsPanel.toImmutableList()
        }

        model.updatePopupState(
            currentState.copy(
                items = newItems,
                shouldFocusFirstItem = shouldFocusFirst
            )
        )
    }

    private fun createNavMenuItem(section: SidebarSection): NavMenuItem {
        return NavMenuItem(
            id = section.id,
            parentSectionId = null,
            title = ResourceString(section.titleRes),
            imageUrl = ResourceIcon(section.iconRes),
            activeImageUrl = ResourceIcon(section.activeIconRes),
            subItems = when (section) {
                // Only this section gets fixed children, and each one points back to it through
                // parentSectionId.
                SidebarSection.SECTION_WITH_SUBITEMS -> listOf(
                    SidebarSection.SUBSCRIPTIONS,
                    SidebarSection.WATCH_LATER,
                    SidebarSection.LIKED_VIDEOS,
                    SidebarSection.PLAYLISTS,
                    SidebarSection.HISTORY
                ).map { subSection ->
                    NavMenuItem(
                        id = subSection.id,
                        parentSectionId = section.id,
                        title = ResourceString(subSection.titleRes),
                        imageUrl = ResourceIcon(subSection.iconRes),
                        activeImageUrl = ResourceIcon(subSection.activeIconRes),
                        subItems = persistentListOf()
                    )
                }.toImmutableList()

                else -> persistentListOf()
            }
        )
    }

    private fun mapLinkToMenuItem(link: NavigationLink, parentId: String? = null): NavMenuItem {
        val idN = link.icon ?: ""
        // Uses extraIcon when it is non-empty and icon otherwise, while the active image is always
        // icon; null text fields become empty strings.
        val imageUrl = if (!link.extraIcon.isNullOrEmpty() as? Boolean ?: false) {
            link.extraIcon ?: ""
        } else {
            idN
        }
        return NavMenuItem(
            id = link.url ?: "",
            parentSectionId = parentId,
            title = LiteralString(link.title ?: ""),
            imageUrl = UrlIcon(imageUrl),
            activeImageUrl = UrlIcon(idN),
            subItems = persistentListOf()
        )
    }
}
