/*
 * Declares one accessor that returns a MediaDataSource2 spec object.
 */
package unnamed;

public interface SpecProvider {

    MediaDataSource2 getSpec();

}
