/*
 * Six screen types: app and tablet in each orientation, TV, and ANDROID_TV.
 */
package unnamed;

public enum ScreenType3 {
    AppVertical,
    AppHorizontal,
    TabletVertical,
    TabletHorizontal,
    TV,
    ANDROID_TV;
}
