/*
 * Takes a one-time snapshot of the string fields of android.os.Build and Build.VERSION into static
 * finals when the class is first initialised, and hands them out through instance getters on the
 * shared INSTANCE. Most fields turn a null platform value into the empty string. The four SoC and
 * SKU fields are instead gated on API level and fall back to the empty string below API 31.
 * Because the values are static, every instance returns the same snapshot.
 */
package com.misavel.prevention;

import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Reads raw [Build] fields from android.os.Build once;
 * contains all Build/Build.VERSION reads.
 */
public final class DeviceBuildInfo {

    /**
     * Shared instance for callers. It is created before the static block runs, which does no harm
     * because the getters read the static fields at call time instead of copying them at
     * construction.
     */
    public static final DeviceBuildInfo INSTANCE = new DeviceBuildInfo();

    public static final String bootloader;
    public static final String brand;
    public static final String tags;
    public static final String type;
    public static final String fingerprint;
    public static final String id;
    public static final String product;
    public static final String display;
    public static final String manufacturer;
    public static final String socManufacturer;
    public static final String device;
    public static final String board;
    public static final String model;
    public static final String socModel;
    public static final String sku;
    public static final String odmSku;
    public static final String hardware;
    public static final String codename;
    public static final String release;
    public static final String incremental;

    static {
        // Each read follows the same pattern: copy the Build field into a local, then store the
        // empty string when it is null, so the getters below can be marked NonNull without further
        // checks.
        String bl = Build.BOOTLOADER;
        bootloader = (bl == null) ? "" : bl;

        String brandValue = Build.BRAND;
        brand = (brandValue == null) ? "" : brandValue;

        String tagsValue = Build.TAGS;
        tags = (tagsValue == null) ? "" : tagsValue;

        String typeValue = Build.TYPE;
        type = (typeValue == null) ? "" : typeValue;

        String fp = Build.FINGERPRINT;
        fingerprint = (fp == null) ? "" : fp;

        String idValue = Build.ID;
        id = (idValue == null) ? "" : idValue;

        String productValue = Build.PRODUCT;
        product = (productValue == null) ? "" : productValue;

        String displayValue = Build.DISPLAY;
        display = (displayValue == null) ? "" : displayValue;

        String manufacturerValue = Build.MANUFACTURER;
        manufacturer = (manufacturerValue == null) ? "" : manufacturerValue;

        // SOC_MANUFACTURER, SOC_MODEL, SKU and ODM_SKU exist only from API 31, so each is read
        // only behind this check and set to the empty string on older releases; on newer releases
        // the value is stored as returned.
        if (Build.VERSION.SDK_INT >= 31) {
            socManufacturer = Build.SOC_MANUFACTURER;
        } else {
            socManufacturer = "";
        }

        String deviceValue = Build.DEVICE;
        device = (deviceValue == null) ? "" : deviceValue;

        String boardValue = Build.BOARD;
        board = (boardValue == null) ? "" : boardValue;

        String modelValue = Build.MODEL;
        model = (modelValue == null) ? "" : modelValue;

        if (Build.VERSION.SDK_INT >= 31) {
            socModel = Build.SOC_MODEL;
        } else {
            socModel = "";
        }

        if (Build.VERSION.SDK_INT >= 31) {
            sku = Build.SKU;
        } else {
            sku = "";
        }

        if (Build.VERSION.SDK_INT >= 31) {
            odmSku = Build.ODM_SKU;
        } else {
            odmSku = "";
        }

        String hardwareValue = Build.HARDWARE;
        hardware = (hardwareValue == null) ? "" : hardwareValue;

        // The three version strings are kept separately here, and DeviceInfoCollector joins
        // codename, incremental and release with hyphens into its OS version.
        String codenameValue = Build.VERSION.CODENAME;
        codename = (codenameValue == null) ? "" : codenameValue;

        String releaseValue = Build.VERSION.RELEASE;
        release = (releaseValue == null) ? "" : releaseValue;

        String incrementalValue = Build.VERSION.INCREMENTAL;
        incremental = (incrementalValue == null) ? "" : incrementalValue;
    }

    /**
     * Instance getters return the shared static values, so results are identical whichever
     * instance is used.
     */
    @NonNull
    public String getBootloader() { return bootloader; }

    @NonNull
    public String getBrand() { return brand; }

    @NonNull
    public String getTags() { return tags; }

    @NonNull
    public String getType() { return type; }

    @NonNull
    public String getFingerprint() { return fingerprint; }

    @NonNull
    public String getId() { return id; }

    @NonNull
    public String getProduct() { return product; }

    @NonNull
    public String getDisplay() { return display; }

    @NonNull
    public String getManufacturer() { return manufacturer; }

    @NonNull
    public String getSocManufacturer() { return socManufacturer; }

    @NonNull
    public String getDevice() { return device; }

    @NonNull
    public String getBoard() { return board; }

    @NonNull
    public String getModel() { return model; }

    @NonNull
    public String getSocModel() { return socModel; }

    @NonNull
    public String getSku() { return sku; }

    @NonNull
    public String getOdmSku() { return odmSku; }

    @NonNull
    public String getHardware() { return hardware; }

    @NonNull
    public String getCodename() { return codename; }

    @NonNull
    public String getRelease() { return release; }

    @NonNull
    public String getIncremental() { return incremental; }
}
