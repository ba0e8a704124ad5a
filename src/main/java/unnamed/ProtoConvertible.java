/*
 * Implemented by types that can build a protobuf GeneratedMessageLite from themselves.
 */
package unnamed;

public interface ProtoConvertible {

    com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite toProto();
}
