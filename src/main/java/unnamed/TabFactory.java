/*
 * Maps a tab's display name to a request type for that tab.
 */
package unnamed;

public final class TabFactory implements TabProvider {
    public final SourceUrlHolder navigator;
    public final SourceHolder4 tabStore;
    public final EventBus router;

    public TabFactory(SourceUrlHolder sourceUrlHolder, SourceHolder4 sourceHolder4, EventBus eventBus) {
        this.navigator = sourceUrlHolder;
        this.tabStore = sourceHolder4;
        this.router = eventBus;
    }

    /**
     * The Russian names are matched exactly; any other name yields a DefaultTab built from the
     * title twice, and the id is then not used. Being static, this ignores the three stored
     * fields.
     */
    public static DocumentRequest createTab(String id, String title, String tabName) {
        switch (tabName) {
            case "Видео":
                return new SecondTab(id);
            case "Поиск":
                return new ThirdTab(id);
            case "Плейлисты":
                return new FourthTab(id);
            case "Главная":
                return new FirstTab(id);
            case "Проекты":
                return new ChannelAboutDestination(id);
            default:
                return new DefaultTab(title, title);
        }
    }
}
