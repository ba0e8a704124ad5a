/*
 * Value object pairing a DeviceSettings with a flag for merging its URLs with cloud ones;
 * equality, hashing and text all use both fields.
 */
package com.misavel.prevention;

import unnamed.FloatHasher;
import unnamed.Objects2;

/**
 * Configuration parameters: an external configuration and whether its URLs
 * are merged with the cloud-provided ones.
 */
public final class ConfigParams {

    public final DeviceSettings externalConfig;

    /**
     * {@code true} to merge the URLs of {@link #externalConfig} with the
     * cloud-provided ones.
     */
    public final boolean mergeConfigUrlsWithCloud;

    public ConfigParams(final DeviceSettings externalConfig, final boolean mergeConfigUrlsWithCloud) {
        this.externalConfig = externalConfig;
        this.mergeConfigUrlsWithCloud = mergeConfigUrlsWithCloud;
    }

    public final DeviceSettings getExternalConfig() {
        return externalConfig;
    }

        public final boolean getMergeConfigUrls() {
            return mergeConfigUrlsWithCloud;
        }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigParams)) {
            return false;
        }
        ConfigParams params = (ConfigParams) other;
        if (!Objects2.areEqual(externalConfig, params.externalConfig)) {
            return false;
        }
        // Reached only once the configs match, so two instances are equal only when both the
        // config and the flag agree.
        return mergeConfigUrlsWithCloud == params.mergeConfigUrlsWithCloud;
    }

    @Override
    public int hashCode() {
        // The config is hashed directly, not through Objects2 as in equals, so externalConfig must
        // be non-null here; e.g. a config hash of 2 with true gives 2*31 + 1231 = 1293.
        int result = externalConfig.hashCode() * 31;
        return Boolean.hashCode(mergeConfigUrlsWithCloud) + result;
    }

    @Override
    public String toString() {
        // The label reads isMergeConfigUrlsWithCloud, while the getter is named
        // getMergeConfigUrls.
        return FloatHasher.appendBoolean(new StringBuilder("ConfigParams(externalConfig=").append(externalConfig)
                        .append(", isMergeConfigUrlsWithCloud="),
                mergeConfigUrlsWithCloud, ')');
    }
    }
