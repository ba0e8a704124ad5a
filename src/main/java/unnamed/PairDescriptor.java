/*
 * Passes a key descriptor name and the key and value serial descriptors to PairDescriptorBase
 * without adding behavior.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PairDescriptor extends PairDescriptorBase {
    public PairDescriptor(String keyDescName, SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
        super(keyDescName, keyDesc, valueDesc);
    }
}
