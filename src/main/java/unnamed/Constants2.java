/*
 * Interface extending KeyValueMap that exposes Defaults4.INSTANCE as its shared DEFAULT constant.
 */
package unnamed;

public interface Constants2 extends KeyValueMap {
    public static final Defaults4 DEFAULT = Defaults4.INSTANCE;
}
