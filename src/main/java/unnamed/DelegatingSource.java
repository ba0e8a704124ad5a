/*
 * Implements three interfaces by forwarding each call to one of three held objects, and keeps no
 * state of its own. Build type queries go to buildTypeProvider. The metrics source name, key, tag
 * and version go to metricsSource. Every other content getter goes to metadata. Results come back
 * unchanged, so nulls and exceptions come straight from the delegate.
 */
package unnamed;

import java.util.Map;

public final class DelegatingSource
		implements BuildTypeProvider, MetricsSource, MediaMetadata2
{

	/**
	 * Answers get and isReleaseOrBenchmark only.
	 */
	public final BuildTypeProvider buildTypeProvider;
	/**
	 * Answers getSourceName, getMetricsKey, getMetricsTag and getMetricsVersion.
	 */
	public final MetricsSource metricsSource;
	/**
	 * Answers every remaining getter, including getSource, which goes here rather than to
	 * metricsSource.
	 */
	public final MediaMetadata2 metadata;
	
	/**
	 * The arguments are not checked. A null delegate fails only when a method routed to it is
	 * called.
	 */
	public DelegatingSource(final BuildTypeProvider buildTypeProvider, final MetricsSource metricsSource, final MediaMetadata2 metadata)
	{
		super();
		this.buildTypeProvider = buildTypeProvider;
		this.metricsSource = metricsSource;
		this.metadata = metadata;
	}

	@Override
    public String getTitle()
	{
		return metadata.getTitle();
	}

	@Override
    public String getSourceName()
	{
		return metricsSource.getSourceName();
	}

	@Override
    public String getDescription()
	{
		return metadata.getDescription();
	}

	@Override
    public String getImageUrl()
	{
		return metadata.getImageUrl();
	}

	@Override
    public long getTimestamp()
	{
		return metadata.getTimestamp();
	}

	@Override
    public String getAuthor()
	{
		return metadata.getAuthor();
	}

	@Override
    public boolean isActive()
	{
		return metadata.isActive();
	}

	@Override
    public OtherBuildFlavor get()
	{
		return buildTypeProvider.get();
	}

	@Override
    public Map getExtras()
	{
		return metadata.getExtras();
	}

	@Override
    public String getUrl()
	{
		return metadata.getUrl();
	}

	@Override
    public boolean isReleaseOrBenchmark()
	{
		return buildTypeProvider.isReleaseOrBenchmark();
	}

	@Override
    public String getMetricsKey()
	{
		return metricsSource.getMetricsKey();
	}

	@Override
    public String getSource()
	{
		return metadata.getSource();
	}

	@Override
    public String getMetricsTag()
	{
		return metricsSource.getMetricsTag();
	}

	@Override
    public boolean isEnabled()
	{
		return metadata.isEnabled();
	}

	@Override
    public int getMetricsVersion()
	{
		return metricsSource.getMetricsVersion();
	}

	@Override
    public String getId()
	{
		return metadata.getId();
	}

	@Override
    public String getType()
	{
		return metadata.getType();
	}

}
