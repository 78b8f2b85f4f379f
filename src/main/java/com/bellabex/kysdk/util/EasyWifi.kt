/*
 * Joins one scanned Wi-Fi network through ConnectivityManager.requestNetwork. On API 29 and up it
 * uses a WifiNetworkSpecifier for that SSID; below that it saves a WifiConfiguration and enables
 * it. Set the callback before calling connectWifi. Each call replaces the previous request, and
 * after a success the last request stays registered in networkCallback.
 */
package com.bellabex.kysdk.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Connects to a scanned Wi-Fi network with its password and reports the result to the
 * WifiConnectCallback on the main thread: onSuccess with the network once it is available,
 * onFailure when it cannot be joined.
 */
class EasyWifi private constructor(context: Context) {

    interface WifiConnectCallback {
        fun onSuccess(network: Network)
        fun onFailure()
    }

    companion object {
        fun initialize(context: Context): EasyWifi = EasyWifi(context)

        // Capability tokens of the security types that need a password or a key
        private val SECURED = listOf("WEP", "PSK", "SAE", "EAP")
    }

    /**
     * Using the application context keeps the instance from holding on to an activity.
     */
    private val appContext = context.applicationContext
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * requestNetwork delivers the NetworkCallback events on this handler, so onSuccess and the
     * later onFailure run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var wifiConnectCallback: WifiConnectCallback? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun setWifiConnectCallback(callback: WifiConnectCallback) {
        wifiConnectCallback = callback
    }

    fun connectWifi(scanResult: ScanResult, password: String) {
        // A network the scan shows secured cannot be joined without its password
        if (password.isEmpty() && SECURED.any { scanResult.capabilities.contains(it) }) {
            // These early failures reach the callback synchronously on the caller's thread, before
            // any request is made. For example, an empty password with capabilities
            // "[WPA2-PSK-CCMP][ESS]" fails here because they contain PSK.
            wifiConnectCallback?.onFailure()
            return
        }
        // Only one connection request at a time: a new one replaces the last
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
        val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            specifierRequest(scanResult, password)
        } else {
            if (!enableLegacyNetwork(scanResult, password)) {
                wifiConnectCallback?.onFailure()
                return
            }
            // The saved network is already being switched to, so this request names only the Wi-Fi
            // transport, not an SSID.
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.d("EasyWifi", "connected: ${scanResult.SSID}")
                // The app's own traffic goes over the joined network
                connectivityManager.bindProcessToNetwork(network)
                wifiConnectCallback?.onSuccess(network)
            }

            override fun onUnavailable() {
                Log.d("EasyWifi", "unavailable: ${scanResult.SSID}")
                // Cleared so the next connectWifi has nothing left to unregister.
                networkCallback = null
                wifiConnectCallback?.onFailure()
            }
        }
        networkCallback = callback
        connectivityManager.requestNetwork(request, callback, mainHandler)
    }

    // API 29+: a request for exactly this network, secured as the scan says
    private fun specifierRequest(scanResult: ScanResult, password: String): NetworkRequest {
        val specifier = WifiNetworkSpecifier.Builder().setSsid(scanResult.SSID)
        val capabilities = scanResult.capabilities
        // With an empty password no passphrase is set, which asks for an open network; secured
        // networks never reach here with an empty password.
        if (password.isNotEmpty()) {
            // SAE without PSK means a WPA3-only network. A mixed mode such as "[RSN-PSK+SAE-CCMP]"
            // contains PSK and gets the WPA2 passphrase.
            if (capabilities.contains("SAE") && !capabilities.contains("PSK")) {
                specifier.setWpa3Passphrase(password)
            } else {
                specifier.setWpa2Passphrase(password)
            }
        }
        return NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier.build())
            .build()
    }

    // Before API 29: add the network to the saved ones and switch to it
    @Suppress("DEPRECATION")
    private fun enableLegacyNetwork(scanResult: ScanResult, password: String): Boolean {
        val config = WifiConfiguration()
        // WifiConfiguration reads quoted SSID and key values as text; unquoted ones would be taken
        // as hex.
        config.SSID = "\"${scanResult.SSID}\""
        if (password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            config.preSharedKey = "\"$password\""
        }
        val netId = wifiManager.addNetwork(config)
        // addNetwork returns -1 when the configuration is rejected, and enableNetwork is only
        // tried with a real network id.
        return netId != -1 && wifiManager.enableNetwork(netId, true)
    }
}
