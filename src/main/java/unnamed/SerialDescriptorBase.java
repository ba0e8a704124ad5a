package unnamed;

/**
 * Base of descriptor kinds such as ObjectKind.
 */
public abstract class SerialDescriptorBase {
}
