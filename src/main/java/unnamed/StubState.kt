package unnamed

/**
 * What a RenritecStubView shows: title, subtitle, icon, the logo and background, and a primary and
 * a secondary button with their actions. Written from its callers (the tabs and feed fragments pass
 * the fields in this order) and from RenritecStubView.setState, which reads them as fields. The
 * defaults are those of the built RenritecStub composable.
 */
data class StubState(
    @JvmField val title: String = "",
    @JvmField val subtitle: String? = null,
    @JvmField val icon: Int? = null,
    @JvmField val logoVisible: Boolean = false,
    @JvmField val backgroundVisible: Boolean = true,
    @JvmField val actionButtonText: String? = null,
    @JvmField val actionButtonEnabled: Boolean = true,
    @JvmField val actionButtonVisible: Boolean = actionButtonText != null,
    @JvmField val secondaryButtonText: String? = null,
    @JvmField val secondaryButtonEnabled: Boolean = true,
    @JvmField val secondaryButtonVisible: Boolean = secondaryButtonText != null,
    @JvmField val primaryAction: NoArgAction? = null,
    @JvmField val secondaryAction: NoArgAction? = null
)
