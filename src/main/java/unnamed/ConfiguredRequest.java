/*
 * Adds no behavior of its own and hands the tracker to BaseRequest.
 */
package unnamed;

public final class ConfiguredRequest extends BaseRequest
{

    public ConfiguredRequest(SizeTracker tracker)
    {
        super(tracker);
    }
}
