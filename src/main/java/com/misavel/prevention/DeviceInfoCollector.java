/*
 * Gathers a broad device profile once, in the constructor, and serves it through the DeviceInfo
 * getters. The constructor stores values in final fields, drawing on system services from
 * SystemServices, the DeviceBuildInfo snapshot, the default display, the active network,
 * telephony, procfs files and the ProbeConfig; most getters just return those fields. Platform
 * calls inside try blocks turn any Throwable into a FailureResult, which is then mapped to null
 * and usually to an empty string or -1, so those calls cannot abort construction. Helpers such as
 * getDefaultDisplay and getLocalAddress read fields, so the constructor must assign the service
 * managers before calling them. Input devices, sensor details, battery status and the lazy UUID
 * are worked out per call instead.
 */
package com.misavel.prevention;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.input.InputManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.UserManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.InputDevice;

import androidx.annotation.NonNull;

import com.misavel.prevention.mobile.kit.system.cpufeatures.CpuFeaturesInfoProvider;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SynchronizedLazy;
import kotlin.Lazy;
import unnamed.EmptyList;
import unnamed.StringUtils;
import unnamed.ReceiverCompat;
import unnamed.MultiTask;
import unnamed.FailureResult;

public final class DeviceInfoCollector implements DeviceInfo {
	public static final Companion Companion = new Companion(null);
	public static final int MAX_CPU_COUNT = 8;

	public final AppContext contextProvider;
	/**
	 * The service managers below come from SystemServices and may be null; each use checks for
	 * null and falls back to a default value.
	 */
	public final TelephonyManager telephonyManager;
	public final DisplayManager displayManager;
	public final SensorManager sensorManager;
	public final Vibrator vibrator;
	public final DevicePolicyManager devicePolicyManager;
	public final ConnectivityManager connectivityManager;
	public final InputManager inputManager;
	public final WifiManager wifiManager;
	public final String androidId;
	/**
	 * Sensor list for TYPE_ALL, or the empty list when there is no SensorManager or it returns
	 * null; sensorCount is its size, taken once at construction.
	 */
	public final List sensors;
	public final String bootloader;
	public final String brand;
	public final String tags;
	public final String type;
	public final String fingerprint;
	public final String id;
	public final String hardware;
	public final String socManufacturer;
	public final String socModel;
	public final String sku;
	public final String odmSku;
	public final String display;
	public final String product;
	public final String osVersion;
	public final boolean hasVibrator;
	public final String manufacturer;
	public final String model;
	public final String device;
	public final String board;
	public final int inputDeviceCount;
	public final int sensorCount;
	public final String dataDirectory;
	public final String rootDirectory;
	public final String sizeString;
	public final String ipv6Address;
	public final String locale;
	public final DisplayMetrics displayMetrics;
	public final DisplayMetricsData displayMetricsInfo;
	public final String displayMetricsString;
	public final Point size;
	public final Integer width;
	public final Integer height;
	public final String displayName;
	public final String ipv4Address;
	public final Point realSize;
	public final String realSizeString;
	public final Integer realWidth;
	public final Integer realHeight;
	public final float refreshRate;
	public final int storageEncryptionStatus;
	/**
	 * Holds the deferred identifier read by getLazyUuid; its value is produced through the
	 * MultiTask handed to it in the constructor, not while the collector is built.
	 */
	public final Lazy lazyUuid;
	public final ProbeConfig hardwareInfo;
	public final String ringtoneTitle;
	public final String advertisingId;
	public final int userCount;
	public final long cpuFrequency;
	public final int cpuCount;
	public final String cpuInfo;
	public final String memInfo;
	public final String kernelVersion;
	public final int totalMemory;
	public final int availableMemory;
	public final int cpuCoresOnline;
	public final int uptime;
	public final UserManager userManager;
	public final String mmsUserAgent;
	public final String mmsUaProfileUrl;
	/**
	 * Fallback for several values that may be null, such as the serial, the advertising id and the
	 * value stored in ringtoneTitle. It has an initializer, so it is already set when the
	 * constructor body reads it.
	 */
	public final String emptyValue = "";
	public final CpuFeaturesInfoProvider cpuFeatures;
	public final String deviceSerial;

	@SuppressLint("HardwareIds")
	public DeviceInfoCollector(@NonNull AppContext contextProvider, @NonNull ProbeConfig hardwareInfo, @NonNull DeviceIdProvider uuidProvider, @NonNull DeviceBuildInfo buildInfo) {
		this.contextProvider = contextProvider;
		this.hardwareInfo = hardwareInfo;
		// Created first because cpuCount and cpuFrequency are read from it further down.
		this.cpuFeatures = new CpuFeaturesInfoProvider();

		SystemServices systemServices = SystemServices.INSTANCE;
		this.telephonyManager = systemServices.getTelephonyManager(contextProvider);
		this.displayManager = systemServices.getDisplayManager(contextProvider);
		this.sensorManager = systemServices.getSensorManager(contextProvider);
		this.vibrator = systemServices.getVibrator(contextProvider);
		this.devicePolicyManager = systemServices.getDevicePolicyManager(contextProvider);
		this.connectivityManager = systemServices.getConnectivityManager(contextProvider);
		this.inputManager = systemServices.getInputManager(contextProvider);
		this.wifiManager = systemServices.getWifiManager(contextProvider);
		this.userManager = systemServices.getUserManager(contextProvider);
		// A null ANDROID_ID from the secure settings is stored as the empty string so getAndroidId
		// can stay NonNull.
		String androidId = Settings.Secure.getString(contextProvider.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		this.androidId = androidId == null ? "" : androidId;
		List<Sensor> sensorList = this.sensorManager != null ? this.sensorManager.getSensorList(Sensor.TYPE_ALL) : null;
		this.sensors = sensorList == null ? EmptyList.INSTANCE : sensorList;
		this.sensorCount = this.sensors.size();
		this.cpuCount = this.cpuFeatures.getCpuCount();
		this.cpuFrequency = this.cpuFeatures.getCpuFrequency();

		// Read Build/Build.VERSION fields via typed wrapper
		this.bootloader = buildInfo.getBootloader();
		this.brand = buildInfo.getBrand();
		this.tags = buildInfo.getTags();
		this.type = buildInfo.getType();
		// Joins three version parts with hyphens: for example codename REL, incremental 1234 and
		// release 13 give REL-1234-13. Missing parts arrive as empty strings, so both hyphens are
		// always present.
		this.osVersion = buildInfo.getCodename() + "-" + buildInfo.getIncremental() + "-" + buildInfo.getRelease();
		this.hardware = buildInfo.getHardware();
		// False both when there is no Vibrator service and when the service reports no vibrator
		// hardware.
		this.hasVibrator = this.vibrator != null && this.vibrator.hasVibrator();
		this.fingerprint = buildInfo.getFingerprint();
		this.id = buildInfo.getId();
		this.manufacturer = buildInfo.getManufacturer();
		this.socManufacturer = buildInfo.getSocManufacturer();
		this.model = buildInfo.getModel();
		this.socModel = buildInfo.getSocModel();
		this.board = buildInfo.getBoard();
		this.device = buildInfo.getDevice();
		this.sku = buildInfo.getSku();
		this.odmSku = buildInfo.getOdmSku();
		this.display = buildInfo.getDisplay();
		this.product = buildInfo.getProduct();

		String serial = systemServices.getSerialNumber(contextProvider);
		this.deviceSerial = serial != null ? serial : emptyValue;

		// The display is fetched again before each group of readings, and each fetch may return
		// null on its own; every reading below then falls back to null, or to 0 for the refresh
		// rate.
		Display defaultDisplay = getDefaultDisplay();
		DisplayMetrics tempMetrics = null;
		if (defaultDisplay != null) {
			tempMetrics = new DisplayMetrics();
			// Real metrics cover the whole display area, including system decorations. The metrics
			// object stays null when no display is available, and displayMetricsInfo and
			// displayMetricsString follow that null.
			defaultDisplay.getRealMetrics(tempMetrics);
		}
		this.displayMetrics = tempMetrics;
		this.displayMetricsInfo = this.displayMetrics != null ? new DisplayMetricsData(this.displayMetrics.density, this.displayMetrics.widthPixels, this.displayMetrics.heightPixels, this.displayMetrics.scaledDensity, this.displayMetrics.xdpi, this.displayMetrics.ydpi) : null;
		this.displayMetricsString = this.displayMetrics != null ? this.displayMetrics.toString() : null;
		defaultDisplay = getDefaultDisplay();
		this.displayName = defaultDisplay != null ? defaultDisplay.getName() : null;
		defaultDisplay = getDefaultDisplay();
		Point tempSize = null;
		if (defaultDisplay != null) {
			tempSize = new Point();
			defaultDisplay.getRealSize(tempSize);
		}
		this.realSize = tempSize;
		this.realSizeString = this.realSize != null ? this.realSize.toString() : null;
		this.realWidth = this.realSize != null ? Integer.valueOf(this.realSize.x) : null;
		this.realHeight = this.realSize != null ? Integer.valueOf(this.realSize.y) : null;
		defaultDisplay = getDefaultDisplay();
		float f = 0.0f;
		if (defaultDisplay != null) {
			f = defaultDisplay.getRefreshRate();
		}
		this.refreshRate = f;
		defaultDisplay = getDefaultDisplay();
		tempSize = null;
		if (defaultDisplay != null) {
			tempSize = new Point();
			// getSize may report a smaller area than getRealSize above because it can leave out
			// system decorations, so size and realSize are kept as separate fields.
			defaultDisplay.getSize(tempSize);
		}
		this.size = tempSize;
		this.sizeString = this.size != null ? this.size.toString() : null;
		this.width = this.size != null ? Integer.valueOf(this.size.x) : null;
		this.height = this.size != null ? Integer.valueOf(this.size.y) : null;
		// 0 is stored when no DevicePolicyManager is available.
		this.storageEncryptionStatus = this.devicePolicyManager != null ? this.devicePolicyManager.getStorageEncryptionStatus() : 0;
		// Both lookups must come after the connectivityManager assignment above; each returns the
		// empty string when there is no match or the lookup fails.
		this.ipv6Address = getLocalAddress(false);
		this.ipv4Address = getLocalAddress(true);

		String localeStr = Locale.getDefault().toString();
		this.locale = localeStr;

		String mac = NetworkAddresses.getMacAddress(contextProvider);
		// ringtoneTitle receives the value from NetworkAddresses.getMacAddress, or the empty
		// string when that is null, and getRingtoneTitleValue returns it as stored.
		this.ringtoneTitle = mac == null ? this.emptyValue : mac;

		String deviceId = uuidProvider.computeDeviceId();
		// The id computed by the DeviceIdProvider is stored under advertisingId, with the empty
		// string as fallback.
		this.advertisingId = deviceId != null ? deviceId : this.emptyValue;
		Object mmsUserAgentTemp;
		// Both MMS lookups stay null when telephony is unavailable or the call throws. Unlike most
		// fields they have no empty-string fallback, and their getters are not marked NonNull.
		if (this.telephonyManager != null) {
			try {
				mmsUserAgentTemp = this.telephonyManager.getMmsUserAgent();
			} catch (Throwable e) {
				mmsUserAgentTemp = new FailureResult(e);
			}
		} else {
			mmsUserAgentTemp = null;
		}
		String mmsUserAgentResult = (String) (mmsUserAgentTemp instanceof FailureResult ? null : mmsUserAgentTemp);
		this.mmsUserAgent = mmsUserAgentResult;
		Object mmsUaProfTemp;
		try {
			mmsUaProfTemp = this.telephonyManager != null ? this.telephonyManager.getMmsUAProfUrl() : null;
		} catch (Throwable e) {
			mmsUaProfTemp = new FailureResult(e);
		}
		String mmsUaProfResult = (String) (mmsUaProfTemp instanceof FailureResult ? null : mmsUaProfTemp);
		this.mmsUaProfileUrl = mmsUaProfResult;
		this.lazyUuid = new SynchronizedLazy(new MultiTask(this, (byte) 15));
		Object userCountTemp;
		try {
			// Below API 30 the count comes from UserManager; from API 30 on it is -1 without any
			// call. A missing UserManager, a null result or a thrown error also ends as -1, so -1
			// covers every case where no count was read.
			if (Build.VERSION.SDK_INT < 30) {
				userCountTemp = this.userManager != null ? Integer.valueOf(this.userManager.getUserCount()) : null;
			} else {
				userCountTemp = -1;
			}
		} catch (Throwable e) {
			userCountTemp = new FailureResult(e);
		}
		Integer userCount = (Integer) (userCountTemp instanceof FailureResult ? null : userCountTemp);
		this.userCount = userCount != null ? userCount.intValue() : -1;
		InputManager inputManagerRef = this.inputManager;
		int[] inputDeviceIds = inputManagerRef != null ? inputManagerRef.getInputDeviceIds() : null;
		// -1 marks a missing InputManager or a null id array, which keeps it distinct from a real
		// count of 0 devices.
		this.inputDeviceCount = inputDeviceIds == null ? -1 : inputDeviceIds.length;
		String dataDir = Environment.getDataDirectory().toString();
		this.dataDirectory = dataDir;
		String rootDir = Environment.getRootDirectory().toString();
		this.rootDirectory = rootDir;
		// Raw contents of the procfs cpu, memory and kernel version files, read once at
		// construction.
		this.cpuInfo = ByteHexUtils.readFileText("/proc/cpuinfo");
		this.memInfo = ByteHexUtils.readFileText("/proc/meminfo");
		this.kernelVersion = ByteHexUtils.readFileText("/proc/version");
		// These four values are copied from the ProbeConfig's port, retry count, interval and
		// timeout getters, in that order; none of them is measured from the device here.
		this.totalMemory = this.hardwareInfo.getPort();
		this.availableMemory = this.hardwareInfo.getRetryCount();
		this.cpuCoresOnline = this.hardwareInfo.getIntervalSeconds();
		this.uptime = this.hardwareInfo.getTimeoutSeconds();
	}

	/**
	 * Returns display 0, the default display, or null when there is no DisplayManager or the
	 * lookup throws, so every caller must handle null.
	 */
	public final Display getDefaultDisplay() {
		Object tempDisplay;
		try {
			tempDisplay = this.displayManager != null ? this.displayManager.getDisplay(0) : null;
		} catch (Throwable e) {
			tempDisplay = new FailureResult(e);
		}
		return (Display) (tempDisplay instanceof FailureResult ? null : tempDisplay);
	}

	/**
	 * Packs ip into four bytes, least significant first, and formats them as dotted IPv4: for
	 * example 0x0100A8C0 gives bytes C0 A8 00 01 and so 192.168.0.1. Any failure yields the empty
	 * string.
	 */
	public final String intToIpAddress(int ip) {
		Object tempResult;
		try {
			tempResult = InetAddress.getByAddress(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(ip).array()).getHostAddress();
			if (tempResult == null) {
				tempResult = "";
			}
		} catch (Throwable e) {
			tempResult = new FailureResult(e);
		}
		String hostAddress = (String) (tempResult instanceof FailureResult ? null : tempResult);
		return hostAddress == null ? "" : hostAddress;
	}

	public final String getLocalAddress(boolean ipv4) {
		Object tempResult;
		try {
			ConnectivityManager manager = this.connectivityManager;
			LinkProperties linkProperties = manager != null ? manager.getLinkProperties(manager.getActiveNetwork()) : null;
			List<LinkAddress> linkAddresses = linkProperties != null ? linkProperties.getLinkAddresses() : null;
			LinkAddress match = null;
			if (linkAddresses != null) {
				// IPv4 addresses contain '.', IPv6 addresses contain ':'
				for (LinkAddress linkAddress : linkAddresses) {
					String candidate = linkAddress.getAddress().getHostAddress();
					if (candidate != null && StringUtils.contains(candidate, ipv4 ? '.' : ':')) {
						match = linkAddress;
						break;
					}
				}
			}
			InetAddress address = match != null ? match.getAddress() : null;
			tempResult = address != null ? address.getHostAddress() : null;
			if (tempResult == null) {
				tempResult = "";
			}
		} catch (Throwable e) {
			tempResult = new FailureResult(e);
		}
		String hostAddress = (String) (tempResult instanceof FailureResult ? null : tempResult);
		return hostAddress == null ? "" : hostAddress;
	}

	/**
	 * Builds a fresh list on each call from the current input device ids, skipping any id whose
	 * device is not returned. The list is empty when there is no InputManager.
	 */
	public final List<InputDevice> getInputDevices() {
		List<InputDevice> arrayList = new ArrayList<>();
		InputManager temp = this.inputManager;
		int[] deviceIds = temp != null ? temp.getInputDeviceIds() : null;
		if (deviceIds != null) {
			for (int id : deviceIds) {
				InputDevice inputDevice = temp.getInputDevice(id);
				if (inputDevice != null) {
					arrayList.add(inputDevice);
				}
			}
		}
		return arrayList;
	}

	/**
	 * Looks up the default ringtone from RingtoneManager through the collector's context and
	 * returns its title, or null when the lookup throws or finds nothing; getTitle itself runs
	 * outside the try.
	 */
	public static final String readRingtoneTitle(DeviceInfoCollector deviceInfoCollector) {
		Object tempRingtone;
		try {
			tempRingtone = RingtoneManager.getRingtone(deviceInfoCollector.contextProvider.getContext(), RingtoneManager.getDefaultUri(1));
		} catch (Throwable e) {
			tempRingtone = new FailureResult(e);
		}
		Ringtone ringtone = (Ringtone) (tempRingtone instanceof FailureResult ? null : tempRingtone);
		if (ringtone != null) {
			return ringtone.getTitle(deviceInfoCollector.contextProvider.getContext());
		}
		return null;
	}

	@Override
	@NonNull
	public String getEmptyValue() {
		return this.emptyValue;
	}

	@Override
	@NonNull
	public String getCpuInfo() {
		return this.cpuInfo;
	}

	@Override
	@NonNull
	public String getMemInfo() {
		return this.memInfo;
	}

	@Override
	@NonNull
	public String getBrand() {
		return this.brand;
	}

	@Override
	@NonNull
	public String getType() {
		return this.type;
	}

	@Override
	@NonNull
	public String getFingerprint() {
		return this.fingerprint;
	}

	@Override
	@NonNull
	public String getId() {
		return this.id;
	}

	@Override
	@NonNull
	public String getHardwareValue() {
		return this.hardware;
	}

	@Override
	@NonNull
	public String getSocManufacturer() {
		return this.socManufacturer;
	}

	@Override
	@NonNull
	public String getSocModel() {
		return this.socModel;
	}

	@Override
	@NonNull
	public String getOdmSkuValue() {
		return this.odmSku;
	}

	@Override
	@NonNull
	public String getDisplay() {
		return this.display;
	}

	@Override
	@NonNull
	public String getProduct() {
		return this.product;
	}

	@Override
	@NonNull
	public String getOsVersion() {
		return this.osVersion;
	}

	@Override
	@NonNull
	public String getBootloader() {
		return this.bootloader;
	}

	@Override
	@NonNull
	public String getTags() {
		return this.tags;
	}

	@Override
	public boolean hasVibrator() {
		return this.hasVibrator;
	}

	@Override
	@NonNull
	public String getManufacturer() {
		return this.manufacturer;
	}

	@Override
	@NonNull
	public String getModel() {
		return this.model;
	}

	@Override
	@NonNull
	public String getDevice() {
		return this.device;
	}

	@Override
	@NonNull
	public String getBoard() {
		return this.board;
	}

	@Override
	@NonNull
	public String getKernelVersion() {
		return this.kernelVersion;
	}

	@Override
	public String getDisplayMetricsString() {
		return this.displayMetricsString;
	}

	@Override
	@NonNull
	public String getDataDirectory() {
		return this.dataDirectory;
	}

	@Override
	@NonNull
	public String getRootDirectory() {
		return this.rootDirectory;
	}

	@Override
	public String getSizeString() {
		return this.sizeString;
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	@Override
	public String getRealSizeString() {
		return this.realSizeString;
	}

	@Override
	public float getRefreshRate() {
		return this.refreshRate;
	}

	@Override
	@NonNull
	public String getIpv6Address() {
		return this.ipv6Address;
	}

	@Override
	@NonNull
	public String getIpv4Address() {
		return this.ipv4Address;
	}

	@Override
	@NonNull
	public String getLocale() {
		return this.locale;
	}

	@Override
	public int getCpuCount() {
		return this.cpuCount;
	}

	@Override
	public long getCpuFrequency() {
		return this.cpuFrequency;
	}

	@Override
	public int getTotalMemory() {
		return this.totalMemory;
	}

	@Override
	public int getAvailableMemory() {
		return this.availableMemory;
	}

	@Override
	public int getCpuCoresOnline() {
		return this.cpuCoresOnline;
	}

	@Override
	public int getUptime() {
		return this.uptime;
	}

	@Override
	@NonNull
	public String getRingtoneTitleValue() {
		return this.ringtoneTitle;
	}

	@Override
	public int getSensorCount() {
		return this.sensorCount;
	}

	@Override
	@NonNull
	public String getSku() {
		return this.sku;
	}

	@Override
	public int getStorageEncryptionStatus() {
		return this.storageEncryptionStatus;
	}

	@Override
	@NonNull
	public String getAdvertisingId() {
		return this.advertisingId;
	}

	@Override
	@NonNull
	public List getHardwareList() {
		return this.hardwareInfo.getTargets();
	}

	@Override
	@NonNull
	public String getAndroidId() {
		return this.androidId;
	}

	/**
	 * Reads the value through the Lazy held in lazyUuid; the cast requires that value to be a
	 * String.
	 */
	@Override
	public String getLazyUuid() {
		return (String) this.lazyUuid.getValue();
	}

	@Override
	public int getInputDeviceCount() {
		return this.inputDeviceCount;
	}

	@Override
	@NonNull
	public List getInputDeviceInfos() {
		// Rebuilds the device list on every call and maps each device to InputDeviceData. A device
		// with a null descriptor or name makes requireNonNull throw, and the whole call fails.
		Iterable<InputDevice> iterableInputDevices = getInputDevices();
		ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterableInputDevices, 10));
		for (InputDevice device : iterableInputDevices) {
			String descriptor = Objects.requireNonNull(device.getDescriptor());
			int id = device.getId();
			String name = Objects.requireNonNull(device.getName());
			int productId = device.getProductId();
			int vendorId = device.getVendorId();
			boolean isVirtual = device.isVirtual();
			arrayList.add(new InputDeviceData(descriptor, id, name, productId, vendorId, isVirtual));
		}
		return arrayList;
	}

	@Override
	@NonNull
	public List getSensorInfos() {
		// Maps the sensor list captured at construction to SensorInfo records. As with input
		// devices, a null name, string type or vendor throws NullPointerException.
		Iterable<Sensor> iterable = (Iterable<Sensor>) this.sensors;
		ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
		for (Sensor sensor : iterable) {
			int reportingMode = sensor.getReportingMode();
			String name = Objects.requireNonNull(sensor.getName());
			float power = sensor.getPower();
			float resolution = sensor.getResolution();
			String stringType = Objects.requireNonNull(sensor.getStringType());
			int type = sensor.getType();
			String vendor = Objects.requireNonNull(sensor.getVendor());
			arrayList.add(new SensorInfo(reportingMode, name, power, resolution, stringType, type, vendor, sensor.getVersion()));
		}
		return arrayList;
	}

	@Override
	public int getBatteryStatus() {
		// Passing no receiver returns the current sticky BATTERY_CHANGED intent, so the status is
		// fresh on each call. It is -1 when no intent is available or it lacks a status extra;
		// from API 33 the lookup goes through ReceiverCompat.
		IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
		Intent intent;
		if (Build.VERSION.SDK_INT >= 33) {
			intent = ReceiverCompat.registerReceiver(this.contextProvider.getContext(), filter);
		} else {
			intent = this.contextProvider.getContext().registerReceiver(null, filter);
		}
		if (intent != null) {
			return intent.getIntExtra("status", -1);
		}
		return -1;
	}

	@Override
	@NonNull
	public String getDeviceSerial() {
		return this.deviceSerial;
	}

	@Override
	public int getUserCount() {
		return this.userCount;
	}

	@Override
	public String getMmsUserAgent() {
		return this.mmsUserAgent;
	}

	@Override
	public String getMmsUaProfileUrl() {
		return this.mmsUaProfileUrl;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public Companion() {
		}
	}
}
