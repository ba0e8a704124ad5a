/*
 * Contract for reading and replacing the current ExternalConfig.
 */
package com.misavel.prevention;

public interface SettingsHolder {
    ExternalConfig getSettings();

    void setSettings(ExternalConfig settings);
}
