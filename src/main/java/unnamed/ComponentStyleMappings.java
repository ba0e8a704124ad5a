/*
 * Holds the fixed gallery entry list as a persistent list. Each card pairs a resource id with a
 * GalleryComponent and the GalleryComponentStyle of the same name, while SymbolGroup entries
 * bundle related cards under their own resource id. The list keeps the declaration order.
 */
package unnamed;

public abstract class ComponentStyleMappings {

    /**
     * Two entries are groups, buttons with icon buttons and the progress bar with the progress
     * circle; every other entry is a single card.
     */
    public static final ContentRequest componentStyles = Assert.persistentListOf(new GalleryItem[]{
            new KubGalleryCardComponentModel(2131952282, GalleryComponent.LOADER, GalleryComponentStyle.LOADER),
            new KubGalleryCardComponentModel(2131952280, GalleryComponent.HELPER_TEXT, GalleryComponentStyle.HELPER_TEXT),
            new SymbolGroup(2131952277, Assert.persistentListOf(new KubGalleryCardComponentModel[]{
                    new KubGalleryCardComponentModel(2131952271, GalleryComponent.BUTTON, GalleryComponentStyle.BUTTON),
                    new KubGalleryCardComponentModel(2131952272, GalleryComponent.BUTTON_ICON, GalleryComponentStyle.BUTTON_ICON)})),
            new KubGalleryCardComponentModel(2131952273, GalleryComponent.CHECKBOX, GalleryComponentStyle.CHECKBOX),
            new KubGalleryCardComponentModel(2131952286, GalleryComponent.RADIO_BUTTON_GROUP, GalleryComponentStyle.RADIO_BUTTON_GROUP),
            new KubGalleryCardComponentModel(2131952281, GalleryComponent.LINK, GalleryComponentStyle.LINK),
            new SymbolGroup(2131952279, Assert.persistentListOf(new KubGalleryCardComponentModel[]{
                    new KubGalleryCardComponentModel(2131952284, GalleryComponent.PROGRESS_BAR, GalleryComponentStyle.PROGRESS_BAR),
                    new KubGalleryCardComponentModel(2131952285, GalleryComponent.PROGRESS_CIRCLE, GalleryComponentStyle.PROGRESS_CIRCLE)})),
            new KubGalleryCardComponentModel(2131952274, GalleryComponent.CHECKBOX_GROUP, GalleryComponentStyle.CHECKBOX_GROUP),
            new KubGalleryCardComponentModel(2131952275, GalleryComponent.CHIPS, GalleryComponentStyle.CHIPS),
            new KubGalleryCardComponentModel(2131952287, GalleryComponent.SWITCH, GalleryComponentStyle.SWITCH),
            new KubGalleryCardComponentModel(2131952267, GalleryComponent.AVATAR, GalleryComponentStyle.AVATAR)});

    /**
     * Empty immutable list shared as the default style.
     */
    public static final ArrayImmutableList defaultStyle = ArrayImmutableList.EMPTY;
}
