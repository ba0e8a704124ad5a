/*
 * Final subclass of com.google.protobuf.k that declares no members of its own.
 */
package unnamed;

public final class ProtoMessageStub extends com.google.protobuf.k {}
