/*
 * Maps a source provider to a Presenter, and restates hashCode in its contract.
 */
package unnamed;

public interface PresenterFactory {
    Presenter resolve(SourceProvider sourceProvider);

    @Override
    int hashCode();
}
