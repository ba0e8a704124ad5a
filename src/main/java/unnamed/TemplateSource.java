/*
 * Supplies a template's URL and a boxed Integer priority, which may therefore be null.
 */
package unnamed;

public interface TemplateSource {
    Integer getPriority();

    String getTemplateUrl();
}
