/*
 * Links a SimpleType2 value to the following node, and both references are fixed once constructed.
 */
package unnamed;

public final class ChainNode2 {

    public final SimpleType2 value;
    public final ChainNode2 next;

    public ChainNode2(SimpleType2 type, ChainNode2 next) {
        this.value = type;
        this.next = next;
    }
}
