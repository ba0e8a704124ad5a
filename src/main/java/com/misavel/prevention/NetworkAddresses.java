/*
 * Collects Wi-Fi network details. It formats the IPv4 addresses that WifiManager reports for the
 * device, gateway and DNS servers, and finds the wlan0 MAC address. getMacAddress first asks
 * WifiInfo. When that reports the fixed address "02:00:00:00:00:00", it reads
 * /sys/class/net/wlan0/address, and if that gives nothing it uses the hardware address of the
 * wlan0 NetworkInterface. The lookups that can fail catch every Throwable and return null instead
 * of throwing.
 */
package com.misavel.prevention;

import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlin.Result;
import kotlin.ResultKt;

public abstract class NetworkAddresses {

    public static final String getMacAddress(AppContext appContext) {
        // The fixed address is also the fallback result, returned when both the sysfs file and the
        // interface lookup give nothing usable.
        Object result = "02:00:00:00:00:00";
        try {
            WifiManager wifiManager = SystemServices.INSTANCE.getWifiManager(appContext);
            WifiInfo connectionInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
            String candidate = connectionInfo != null ? connectionInfo.getMacAddress() : null;
            // A null candidate does not equal the fixed address, so it falls to the else branch
            // and the method returns null rather than trying the fallbacks.
            if ("02:00:00:00:00:00".equals(candidate)) {
                // Try to read from /sys/class/net/wlan0/address
                String macFromSysFile = readMacFromSysFile();
                if (macFromSysFile != null && macFromSysFile.length() != 0) {
                    result = macFromSysFile;
                } else {
                    // Try NetworkInterface as fallback
                    String macFromInterface = getWlanMacAddress();
                    if (macFromInterface != null && macFromInterface.length() != 0) {
                        result = macFromInterface;
                    }
                }
            } else {
                result = candidate;
            }
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        return result instanceof Result.Failure ? null : (String) result;
    }

    public static final String readMacFromSysFile() {
        Object result;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/sys/class/net/wlan0/address"), Charset.defaultCharset()));
            try {
                // Only the first line of the file is returned. An empty file makes readLine return
                // null, and getMacAddress treats that as unusable.
                result = reader.readLine();
            } catch (Throwable throwable) {
                // The reader is handed to CloseableKt.closeFinally before rethrowing, so a failed
                // read still reaches the outer catch and returns null.
                CloseableKt.closeFinally(reader, throwable);
                throw throwable;
            }
            reader.close();
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        return result instanceof Result.Failure ? null : (String) result;
    }

    public static final String getGatewayAddress(WifiManager wifiManager) {
        if (wifiManager != null) {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                // DhcpInfo stores the address as an int with the first octet in the low byte,
                // which formatIpv4Address expects.
                return formatIpv4Address(dhcpInfo.gateway);
            }
        }
        return null;
    }

    public static final String getIpAddress(WifiManager wifiManager) {
        if (wifiManager != null) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                return formatIpv4Address(connectionInfo.getIpAddress());
            }
        }
        return null;
    }

    public static final String getDns2Address(WifiManager wifiManager) {
        if (wifiManager != null) {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                return formatIpv4Address(dhcpInfo.dns2);
            }
        }
        return null;
    }

    public static final String getDns1Address(WifiManager wifiManager) {
        if (wifiManager != null) {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                return formatIpv4Address(dhcpInfo.dns1);
            }
        }
        return null;
    }

    public static final String formatMacAddress(NetworkInterface networkInterface) throws SocketException {
        byte[] macBytes = networkInterface.getHardwareAddress();
        if (macBytes != null) {
            if (macBytes.length == 0) {
                // An empty hardware address is treated like a missing one, so the method returns
                // null instead of "".
                macBytes = null;
            }
            if (macBytes != null) {
                return ByteHexUtils.toHexWithSeparator(macBytes, ':');
            }
        }
        return null;
    }

    public static final String getWlanMacAddress() {
        Object result;
        try {
            // Try to get "wlan0" directly
            NetworkInterface wlan0 = NetworkInterface.getByName("wlan0");
            String addr = wlan0 != null ? formatMacAddress(wlan0) : null;
            if (addr != null) {
                return addr;
            }

            // If not available, check all interfaces matching "wlan0"
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // The scan compares names ignoring case and returns the first match's MAC even
                // when that MAC is null. It ends without a result only when no interface is named
                // wlan0.
                if (StringsKt.equals(networkInterface.getName(), "wlan0", true)) {
                    return formatMacAddress(networkInterface);
                }
            }

            // Reached only when no wlan0 interface exists. A SocketException from either lookup
            // goes to the catch and also gives null.
            result = null;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }

        return result instanceof Result.Failure ? null : (String) result;
    }

    public static final String formatIpv4Address(int address) {
        return String.format(Locale.ENGLISH, "%d.%d.%d.%d", Arrays.copyOf(new Object[]{address & 255, address >> 8 & 255, address >> 16 & 255, address >> 24 & 255}, 4));
    }
}
