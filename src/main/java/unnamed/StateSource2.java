/*
 * A ProtoConvertible that also exposes the GeneratedMessage it holds.
 */
package unnamed;

public interface StateSource2 extends ProtoConvertible {
    GeneratedMessage getHolder();
}
