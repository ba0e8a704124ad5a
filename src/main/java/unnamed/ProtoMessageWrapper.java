/*
 * Wraps a protobuf message, passing it straight to MessageWrapperBase.
 */
package unnamed;

public final class ProtoMessageWrapper extends MessageWrapperBase {
    public ProtoMessageWrapper(com.google.protobuf.e message) {
        super(message);
    }
}
