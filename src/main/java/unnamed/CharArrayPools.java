/*
 * Picks the shared char array pool once, when the class loads. The pool is unpooled when the
 * system property parses as true, and a BoundedArrayPool built with 4096 otherwise, including when
 * the property is absent.
 */
package unnamed;

public abstract class CharArrayPools {

    public static final ArrayPool pool;

    static {
        String property = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
        pool = (property != null ? Boolean.parseBoolean(property) : false) ? new UnpooledArrays() : new BoundedArrayPool(4096);
    }
}
