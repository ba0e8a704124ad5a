/*
 * Holds one boolean flag, default false, built by a content-URI flag factory.
 */
package unnamed;

public final class MeasurementConfig
{
    public static final ConfigFlag FLAG;
    
    static {
        FLAG = new ConfigFlagFactory(ConfigUris.contentUri(), true, true).booleanFlag("measurement.edpb.service", false);
    }
}
