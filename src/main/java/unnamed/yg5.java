/*
 * Holds one shared instance, d, built from did.k, "Function" and 254.
 */
package unnamed;

public final class yg5 extends ch5 {
    public static final yg5 d = new yg5(did.k, "Function", 254);

    public yg5(ClassMapping classMapping, String str, int i) {
        super(classMapping, str, i);
    }
}
