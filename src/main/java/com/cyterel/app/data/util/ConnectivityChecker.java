/*
 * Reports the device's network state by reading the active NetworkInfo from ConnectivityManager on
 * each call, with no caching. isWifi and isMobileData each need a connected active network of
 * their type. getConnectionType, getConnectionSubType and getUserNetworkInfo build on those
 * checks, and the two isFastConnection methods turn a type and subtype into a speed verdict.
 * Because every method queries the manager again, one composite call can see the network change
 * between its steps.
 */
package com.cyterel.app.data.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cyterel.model.InternetConnection;
import com.cyterel.model.NetworkSubType;
import com.cyterel.model.UserNetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectivityChecker {
    private final ConnectivityManager connectivityManager;
    
    @Inject
    public ConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
    
    /**
     * Returns null when there is no active network.
     */
    public NetworkInfo getNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * @return true if the device is connected to a network (meaning there is an active network)
     */
    public boolean isConnected() {
        NetworkInfo networkInfo = getNetworkInfo();
        // An active network that is present but not yet connected counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public InternetConnection getConnectionType() {
        // Wifi is tested before mobile data, and any other connected type maps to UNKNOWN.
        return isWifi() ? InternetConnection.WIFI : isMobileData() ? InternetConnection.MOBILE_DATA : InternetConnection.UNKNOWN;
    }

    public NetworkSubType getConnectionSubType() {
        NetworkSubType networkSubType;
        // Anything other than connected mobile data gives UNKNOWN without reading the subtype.
        if (!isMobileData()) {
            networkSubType = NetworkSubType.UNKNOWN;
        } else {
            // The active network is read again here, separately from the read inside isMobileData.
            switch (getNetworkInfo().getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkSubType = NetworkSubType.CDMA_1X;
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkSubType = NetworkSubType.CDMA;
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkSubType = NetworkSubType.EDGE;
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkSubType = NetworkSubType.EHRPD;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkSubType = NetworkSubType.EVDO_0;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkSubType = NetworkSubType.EVDO_A;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    networkSubType = NetworkSubType.EVDO_B;
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkSubType = NetworkSubType.GPRS;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkSubType = NetworkSubType.HSPA;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkSubType = NetworkSubType.HSPAP;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkSubType = NetworkSubType.HSDPA;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkSubType = NetworkSubType.HSUPA;
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkSubType = NetworkSubType.IDEN;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkSubType = NetworkSubType.LTE;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkSubType = NetworkSubType.UMTS;
                    break;
                // The default label shares the NETWORK_TYPE_UNKNOWN branch, so any subtype not
                // listed above also becomes UNKNOWN.
                default:
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    networkSubType = NetworkSubType.UNKNOWN;
                    break;
            }
        }
        return networkSubType;
    }

    public UserNetworkInfo getUserNetworkInfo() {
        // A disconnected device gets DISCONNECTED with subtype NONE. A connected device gets its
        // type and subtype from the methods above, and these can still be UNKNOWN, for example on
        // ethernet.
        return isConnected() ? UserNetworkInfo.create(getConnectionType(), getConnectionSubType()) :
                UserNetworkInfo.create(InternetConnection.DISCONNECTED, NetworkSubType.NONE);
    }

    /**
     * True only if the active network is Wifi.
     *
     * @return true if the device is connected to WiFi.
     */
    public boolean isWifi() {
        final NetworkInfo networkInfo = getNetworkInfo();
        // Checks for null first because getActiveNetworkInfo returns null when there is no active
        // network, then requires the network to be connected, not only present.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True only if the active network is mobile data.
     *
     * @return true if the device is connected to mobile data.
     */
    public boolean isMobileData() {
        final NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isFastConnection() {
        NetworkInfo networkInfo = getNetworkInfo();
        // Returns false when there is no connected active network, before classifying its type and
        // subtype.
        return networkInfo != null && networkInfo.isConnected() && isFastConnection(networkInfo.getType(), networkInfo.getSubtype());
    }

    /**
     * Classifies a connection as fast by its type, then by its mobile subtype. Example: TYPE_WIFI
     * gives true whatever the subtype, TYPE_MOBILE with NETWORK_TYPE_EDGE gives false, and
     * TYPE_MOBILE with NETWORK_TYPE_LTE gives true. TYPE_MOBILE with an unlisted subtype, or any
     * other type, gives false.
     */
    public boolean isFastConnection(int connectionType, int subType) {
        // Every branch below replaces this initial true.
        boolean isFastConnection = true;
        if (connectionType == ConnectivityManager.TYPE_WIFI) {
            isFastConnection = true;
        } else if (connectionType == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    isFastConnection = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    isFastConnection = true;
                    break;
                // Unlisted mobile subtypes, including NETWORK_TYPE_UNKNOWN, count as slow.
                default:
                    isFastConnection = false;
            }
        } else {
            isFastConnection = false;
        }
        return isFastConnection;
    }
}
