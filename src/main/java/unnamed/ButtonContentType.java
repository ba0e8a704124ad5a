package unnamed;

/**
 * What an icon button shows (written from KubButtonIconModel and ButtonIcon).
 */
public interface ButtonContentType {
}
