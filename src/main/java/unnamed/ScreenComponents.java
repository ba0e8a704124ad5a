/*
 * Gives access to a screen's header, content and footer parts.
 */
package unnamed;

public interface ScreenComponents {
    FieldDescription getContent();
    ScreenFooter getFooter();
    ScreenHeader getHeader();
}
