package com.misavel.prevention;

/**
 * Settings handed to ProcessorFactory.createProcessor. The processor it builds (a ConnectBase that
 * answers every init request with NotSupported) reads none of them; no member is called.
 */
public interface ProcessorConfig {
}
