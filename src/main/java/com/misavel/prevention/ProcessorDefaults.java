package com.misavel.prevention;

/** The default ProcessorConfig, which ServiceDefinitionsKt.buildConnectBase passes directly. */
public final class ProcessorDefaults implements ProcessorConfig {
    public static final ProcessorDefaults INSTANCE = new ProcessorDefaults();

    private ProcessorDefaults() {
    }
}
