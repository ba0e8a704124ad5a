/*
 * Describes one device snapshot as an event whose payload is built once, in the constructor, from
 * a DeviceInfo. buildDeviceData copies scalar fields and turns input devices and sensors into
 * model lists. buildSimCards adds one model per SIM. Several identifiers leave only as SHA-256 hex
 * from VersionParser, or as a six-character prefix plus a hash through maskValue. Because the
 * payload is computed once, later changes to the DeviceInfo do not reach getPayload.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.jh6;

public final class DeviceDataEvent extends BaseEvent3 {
    public static final DeviceDataEvent.Companion Companion = new DeviceDataEvent.Companion(null);
    public static final int STABILITY = 8;
    public final DeviceInfo deviceInfo;
    public final int eventId;
    public final EventPacketData commonParameters;
    public final String eventName;
    public final boolean flag;
    public final DeviceDataEventModel payload;

    public DeviceDataEvent(DeviceInfo deviceInfo, int eventId, EventPacketData commonParameters) {
        super(eventId, commonParameters);
        this.deviceInfo = deviceInfo;
        this.eventId = eventId;
        this.commonParameters = commonParameters;
        this.eventName = "AndroidDeviceDataEvent";
        this.flag = true;
        // Must stay after the field assignments above, because buildDeviceData and buildSimCards
        // read this.deviceInfo and would hit a null field if the payload were built first.
        this.payload = new DeviceDataEventModel(
                getCreatedAt(),
                getOptionalTimestamp(),
                getSecondaryInfo(),
                getDeviceInfo(),
                buildDeviceData()
        );
    }

    // Keeps the first six characters and hashes the rest.
    public final String maskValue(String value) {
        // A null or empty value gives null rather than a hash. "310260123456789" becomes "310260"
        // followed by the hex hash of "123456789". A value of six or fewer characters is kept
        // whole and followed by the hash of an empty suffix.
        if (value == null || value.length() == 0) return null;

        int prefixLen = Math.min(6, value.length());
        String prefix = value.substring(0, prefixLen);
        int suffixStart = Math.min(6, value.length());
        String suffix = value.substring(suffixStart);
        return prefix + VersionParser.sha256Hex(suffix);
    }

    @Override
    public int getEventId() {
        return this.eventId;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean isFlag() {
        return this.flag;
    }

    /**
     * Reads every field from deviceInfo in one pass. Numeric and boolean values are turned into
     * strings with String.valueOf before they are placed in the model.
     */
    public final DeviceDataModel buildDeviceData() {
        String mediaDrmId = this.deviceInfo.getMediaDrmId();
        String batteryStatus = this.deviceInfo.getBatteryStatus();
        String cpuCores = String.valueOf(this.deviceInfo.getCpuCores());
        String cpuFamily = this.deviceInfo.getCpuFamily();
        String cpuFeatures = String.valueOf(this.deviceInfo.getCpuFeatures());
        String checksumOfWallpaperImage = String.valueOf(this.deviceInfo.getChecksumOfWallpaperImage());
        String deviceBrand = this.deviceInfo.getDeviceBrand();
        String deviceBuildTags = this.deviceInfo.getDeviceBuildTags();
        String deviceBuildType = this.deviceInfo.getDeviceBuildType();
        String deviceBootloaderVersion = this.deviceInfo.getDeviceBootloaderVersion();
        String deviceBuildVersion = this.deviceInfo.getDeviceBuildVersion();
        String deviceLabel = this.deviceInfo.getDeviceLabel();
        boolean deviceHasVibrator = this.deviceInfo.isDeviceHasVibrator();
        String deviceBoard = this.deviceInfo.getDeviceBoard();
        String deviceManufacturer = this.deviceInfo.getDeviceManufacturer();
        String deviceManufacturerSoc = this.deviceInfo.getDeviceManufacturerSoc();
        String deviceDevice = this.deviceInfo.getDeviceDevice();
        String deviceProduct = this.deviceInfo.getDeviceProduct();
        String deviceSerial = this.deviceInfo.getDeviceSerial();
        String deviceModel = this.deviceInfo.getDeviceModel();
        String deviceModelSoc = this.deviceInfo.getDeviceModelSoc();
        String deviceModelString = this.deviceInfo.getDeviceModelString();
        String deviceSku = this.deviceInfo.getDeviceSku();
        String deviceSkuOdm = this.deviceInfo.getDeviceSkuOdm();
        String pathToSystemRootDirectory = this.deviceInfo.getPathToSystemRootDirectory();
        String deviceFingerprint = this.deviceInfo.getDeviceFingerprint();
        String encryptionStatus = this.deviceInfo.getEncryptionStatus();
        String displayName = this.deviceInfo.getDisplayName();
        String displayResolution = this.deviceInfo.getDisplayResolution();
        String displayRefreshRate = String.valueOf(this.deviceInfo.getDisplayRefreshRate());
        String ipv6 = this.deviceInfo.getIpv6();
        String networkType = String.valueOf(this.deviceInfo.getNetworkType());
        Iterable<InputDeviceData> inputDevices = this.deviceInfo.getInputDevices();
        // Pre-sizes the list to the source's size when it is a Collection, and to 10 otherwise.
        ArrayList<InputDeviceModel> inputDeviceModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inputDevices, 10));
        for (InputDeviceData inputDevice : inputDevices) {
            inputDeviceModels.add(new InputDeviceModel(inputDevice.getDescriptor(), inputDevice.getId(),
                    inputDevice.getName(), String.valueOf(inputDevice.getProductId()),
                    String.valueOf(inputDevice.getVendorId()), String.valueOf(inputDevice.isVirtual())));
        }
        // Both a parsed form and a SHA-256 of the raw GSM cell id are kept. When
        // VersionParser.parseIntPair gives null, only the hash is filled.
        Integer parsedGsmCellId = VersionParser.parseIntPair(this.deviceInfo.getGsmCellId());
        String gsmCellIdValue = parsedGsmCellId != null ? parsedGsmCellId.toString() : null;
        String gsmCellIdSha256 = VersionParser.sha256Hex(this.deviceInfo.getGsmCellId());
        String gsmLocationAreaCodeSha256 = VersionParser.sha256Hex(this.deviceInfo.getGsmLocationAreaCode());
        String macAddress = this.deviceInfo.getMacAddress();
        // Like the cell id, the IMEI is sent both as the VersionParser.parseColonTriple result, or
        // null, and as a SHA-256 of the raw value.
        Integer parsedImei = VersionParser.parseColonTriple(this.deviceInfo.getImei());
        String imeiValue = parsedImei != null ? parsedImei.toString() : null;
        String imeiSha256 = VersionParser.sha256Hex(this.deviceInfo.getImei());
        String numberOfAvailableSensors = this.deviceInfo.getNumberOfAvailableSensors();
        String numberOfSimCards = this.deviceInfo.getNumberOfSimCards();
        String displaySize = this.deviceInfo.getDisplaySize();
        String numberOfDeviceUsers = String.valueOf(this.deviceInfo.getNumberOfDeviceUsers());
        String simStateCode = String.valueOf(this.deviceInfo.getSimStateCode());
        String networkCount = String.valueOf(this.deviceInfo.getNetworkCount());
        String subscriptionCount = String.valueOf(this.deviceInfo.getSubscriptionCount());
        String networkOperator = this.deviceInfo.getNetworkOperator();
        String networkCountryIso = this.deviceInfo.getNetworkCountryIso();
        String ipAddress = this.deviceInfo.getIpAddress();
        String ipAddressHash = this.deviceInfo.getIpAddressHash();
        String mmsUserAgentProfileUrl = this.deviceInfo.getMmsUserAgentProfileUrl();
        Iterable<SensorInfo> sensors = this.deviceInfo.getSensors();
        ArrayList<NetConnectionRecord> sensorRecords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sensors, 10));
        for (SensorInfo sensor : sensors) {
            // A reporting mode of -1 is sent as null instead of the string "-1".
            sensorRecords.add(new NetConnectionRecord(
                    sensor.getReportingMode() != -1 ? String.valueOf(sensor.getReportingMode()) : null,
                    sensor.getName(), String.valueOf(sensor.getPower()), String.valueOf(sensor.getResolution()),
                    !jh6.g(sensor.getStringType(), "") ? sensor.getStringType() : null,
                    String.valueOf(sensor.getType()), sensor.getVendorName(), String.valueOf(sensor.getVersion())));
        }
        // Built last so that each SIM entry shows the same deviceInfo state as the fields above.
        List simCards = this.buildSimCards();
        int defaultSubscriptionId = this.deviceInfo.getDefaultSubscriptionId();
        int defaultVoiceSubscriptionId = this.deviceInfo.getDefaultVoiceSubscriptionId();
        int roamingStatus = this.deviceInfo.getRoamingStatus();
        // Arguments are positional and mostly Strings, so swapping two values still compiles but
        // sends the data under the wrong field. Note that deviceDevice comes before
        // deviceManufacturerSoc here, which differs from the order they are read in. The null
        // arguments leave those model fields unset.
        return new DeviceDataModel(
                mediaDrmId, batteryStatus, cpuCores, cpuFamily, cpuFeatures, checksumOfWallpaperImage,
                deviceBrand, deviceBuildTags, deviceBuildType, deviceBootloaderVersion, deviceBuildVersion,
                deviceLabel, deviceHasVibrator, deviceBoard, deviceManufacturer, deviceDevice,
                deviceManufacturerSoc, deviceModel, deviceModelSoc, deviceModelString, deviceSku, deviceSkuOdm,
                deviceProduct, deviceSerial, pathToSystemRootDirectory, deviceFingerprint, null,
                encryptionStatus, displayName, displayResolution, displayRefreshRate, ipv6, networkType,
                null, null, null, null, inputDeviceModels, gsmCellIdValue, gsmCellIdSha256,
                gsmLocationAreaCodeSha256, macAddress, imeiValue, imeiSha256, numberOfAvailableSensors,
                numberOfSimCards, displaySize, null, null, null, null, numberOfDeviceUsers, simStateCode,
                networkCount, subscriptionCount, networkOperator, networkCountryIso, ipAddress, ipAddressHash,
                mmsUserAgentProfileUrl, null, sensorRecords, null, null, null, null, simCards,
                Integer.valueOf(defaultSubscriptionId),
                Integer.valueOf(defaultVoiceSubscriptionId),
                Integer.valueOf(roamingStatus)
        );
    }

    @Override
    public DeviceDataEventModel getPayload() {
        return this.payload;
    }

    /**
     * Turns each SIM record into a SimCardModel, in list order. The serial number, device id and
     * software version are replaced by SHA-256 hex, or by null when absent or empty. The
     * subscriber id goes through maskValue.
     */
    public final List buildSimCards() {
        Iterable<SimData> simDataList = this.deviceInfo.getSimDataList();
        ArrayList<SimCardModel> simCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(simDataList, 10));
        for (SimData simData : simDataList) {
            int slotIndex = simData.getSlotIndex();
            Integer subscriptionId = simData.getSubscriptionId();
            String displayName = simData.getDisplayName();
            int simState = simData.getSimState();
            String simOperator = simData.getSimOperator();
            String simOperatorName = simData.getSimOperatorName();
            String simCountryIso = simData.getSimCountryIso();
            Integer simCarrierId = simData.getSimCarrierId();
            String simCarrierIdName = simData.getSimCarrierIdName();
            String networkOperator = simData.getNetworkOperator();
            String networkOperatorName = simData.getNetworkOperatorName();
            String networkCountryIso = simData.getNetworkCountryIso();
            Boolean dataEnabled = simData.isDataEnabled();
            Boolean dataRoamingEnabled = simData.isDataRoamingEnabled();
            Boolean networkRoaming = simData.isNetworkRoaming();
            String deviceSoftwareVersion = simData.getDeviceSoftwareVersion();
            // Stays null unless the device id below is non-empty, so an empty id is never hashed.
            String deviceIdSha256 = null;
            String deviceSoftwareVersionSha256 = deviceSoftwareVersion != null && deviceSoftwareVersion.length() > 0
                    ? VersionParser.sha256Hex(deviceSoftwareVersion) : null;
            String simSerialNumber = simData.getSimSerialNumber();
            String simSerialNumberSha256 = simSerialNumber != null && simSerialNumber.length() > 0
                    ? VersionParser.sha256Hex(simSerialNumber) : null;
            String deviceId = simData.getDeviceId();
            if (deviceId != null && deviceId.length() > 0) {
                deviceIdSha256 = VersionParser.sha256Hex(deviceId);
            }
            String maskedSubscriberId = this.maskValue(simData.getSubscriberId());
            simCards.add(new SimCardModel(Integer.valueOf(slotIndex), subscriptionId, displayName,
                    Integer.valueOf(simState), simOperator, simOperatorName, simCountryIso, simCarrierId,
                    simCarrierIdName, networkOperator, networkOperatorName, networkCountryIso, dataEnabled,
                    dataRoamingEnabled, networkRoaming, simSerialNumberSha256, deviceIdSha256,
                    maskedSubscriberId, deviceSoftwareVersionSha256));
        }
        return simCards;
    }

    @Override
    public EventPacketData getCommonParameters() {
        return this.commonParameters;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
