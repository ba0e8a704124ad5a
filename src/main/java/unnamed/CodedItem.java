/*
 * Abstract base holding one immutable integer code, fixed at construction.
 */
package unnamed;

public abstract class CodedItem {

    public final int code;

    public CodedItem(int code) {
        this.code = code;
    }
}
