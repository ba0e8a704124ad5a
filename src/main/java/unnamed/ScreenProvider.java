/*
 * Provider extension that exposes a screen as an ItemSource.
 */
package unnamed;

public interface ScreenProvider extends BaseProvider {
    ItemSource getScreen();
}
