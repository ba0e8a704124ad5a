package unnamed;

/**
 * Gives the title color of a feed header, or null for the default.
 */
public interface TitleColorProvider {
    Integer titleColor();
}
