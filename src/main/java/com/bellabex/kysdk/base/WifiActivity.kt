/*
 * Scans nearby Wi-Fi access points, sorts them into a connected group and a nearby group, and
 * shows both in a RecyclerView as header rows with child rows. onCreate binds the list, registers
 * a state receiver, and starts a scan if permissions allow. The scan broadcast is handled by
 * wifiScanReceiver, which is registered only while the activity is resumed; it rebuilds
 * wifiGroupList and gives it back to the adapter. Tapping a child row starts a connection through
 * EasyWifi, which reports back through onSuccess and onFailure. Each later connected-state
 * broadcast triggers a new scan, so the list refreshes after a connection.
 */
package com.bellabex.kysdk.base

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bellabex.kysdk.R
import com.bellabex.kysdk.databinding.WifiChildItemBinding
import com.bellabex.kysdk.databinding.WifiGroupItemBinding
import com.bellabex.kysdk.dialog.WifiPwdDialog
import com.bellabex.kysdk.util.EasyWifi

class WifiActivity : AppCompatActivity(), EasyWifi.WifiConnectCallback {
    
    private var wifiListAdapter: WifiListAdapter? = null
    
    /**
     * Set in onCreate. Every connection started by a tap goes through this object. Results come
     * back to this activity because it registers itself as the callback right after
     * initialization.
     */
    lateinit var easyWifi: EasyWifi
    
    /**
     * Taken from the application context. It is used for scanning, for reading scan results and
     * saved configurations, and for the current connection info.
     */
    lateinit var wifiManager: WifiManager
    
    private val wifiListModels = mutableListOf<ScanResult>()
    
    /**
     * The models bound to the list. Each successful scan clears, refills and sorts this same list.
     * A group's itemGroupPosition is its key: 0 is the "我的网络" group and 1 is the "附近网络" group, and
     * each key appears at most once.
     */
    private val wifiGroupList = mutableListOf<GroupModel>()
    
    /**
     * Registered in onResume and unregistered in onPause, so scan results are handled only while
     * the activity is in the foreground.
     */
    private lateinit var wifiScanReceiver: BroadcastReceiver
    /**
     * Registered in onCreate and unregistered in onDestroy. connectToWifi assigns a new receiver
     * to this field and registers it too, and onDestroy unregisters whichever receiver the field
     * holds at that time.
     */
    private lateinit var wifiStateReceiver: BroadcastReceiver
    
    /**
     * onRequestPermissionsResult compares against this value to recognise the answer to this
     * activity's own request.
     */
    private val PERMISSIONS_REQUEST_CODE = 123
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.activity_wifi)
        
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        
        // The callback is set straight after initialization, before any row can be tapped, so
        // every connect attempt reports to this activity.
        easyWifi = EasyWifi.initialize(this)
        
        easyWifi.setWifiConnectCallback(this)
        
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        
        val wifiList = findViewById<RecyclerView>(R.id.wifiList)
        
        // Each model class is mapped to its own layout. onBind tells rows apart by itemViewType,
        // which carries the layout id given to addType. Assigning wifiGroupList as models at the
        // end fills the list; it starts empty until the first scan.
        wifiList.linear().setup {
            addType<GroupModel> { R.layout.wifi_group_item }
            
            addType<GroupModel.WifiModel> { R.layout.wifi_child_item }
            
            onBind {
                if (itemViewType == R.layout.wifi_group_item) {
                    val mBinding: WifiGroupItemBinding = getBinding()
                    
                    val groupModel = getModel<GroupModel>()
                    
                    mBinding.tvGroupTitle.text = groupModel.title
                    
                } else if (itemViewType == R.layout.wifi_child_item) {
                    val mBinding: WifiChildItemBinding = getBinding()
                    
                    val childModel = getModel<GroupModel.WifiModel>()
                    
                    // 从列表数据中根据父布局位置获取父模型
                    val parentModel =
                        wifiList.models!![findParentPosition()] as GroupModel
                    
                    // The branch depends on the parent group's isConnect flag, not on the child's.
                    // The placeholder group that the scan handler builds when nothing is connected
                    // sets this flag to false.
                    if (parentModel.isConnect) {
                        // 已连接
                        mBinding.tvTitle.text = childModel.scanResult.SSID
                        
                        mBinding.ivConnect.visibility =
                            if (childModel.isConnect) View.VISIBLE else View.GONE
                        
                        // 检查 WiFi 热点是否需要密码
                        val securityType = childModel.scanResult.capabilities
                        // The lock shows when the capabilities string contains WEP, PSK or WPS.
                        // For example, "[WPA2-PSK-CCMP][ESS]" shows it, while "[ESS]" and
                        // "[WPA2-EAP-CCMP][ESS]" do not. The click handler uses the same test to
                        // decide whether to ask for a password.
                        val isShowLock = securityType.contains("WEP") ||
                                securityType.contains("PSK") ||
                                securityType.contains("WPS")
                        
                        mBinding.ivLock.visibility =
                            if (isShowLock) View.VISIBLE else View.GONE
                        
                        
                        // The child's itemGroupPosition is matched against the first and last
                        // index of the parent's sublist. With three children: 0 gets the top
                        // background and a divider, 2 gets the bottom background, and 1 gets the
                        // middle one. With a single child, 0 hits the first branch before the size
                        // − 1 branch (also 0), so it gets the fully rounded background and no
                        // divider.
                        when (childModel.itemGroupPosition) {
                            0 -> {
                                // 第一条
                                mBinding.llItem.setBackgroundResource(
                                    if (parentModel.sublist.size == 1) R.drawable.bg_wifi_radius else R.drawable.bg_wifi_top
                                )
                                mBinding.line.visibility =
                                    if (parentModel.sublist.size == 1) View.GONE else View.VISIBLE
                            }
                            parentModel.sublist.size - 1 -> {
                                // 最后一条
                                mBinding.llItem.setBackgroundResource(R.drawable.bg_wifi_bottom)
                                mBinding.line.visibility = View.GONE
                            }
                            else -> {
                                // 中间条目，显示分隔线
                                mBinding.llItem.setBackgroundResource(R.drawable.bg_wifi_mid)
                                mBinding.line.visibility = View.VISIBLE
                            }
                        }
                        
                    } else {
                        // 未连接
                        mBinding.ivLock.visibility = View.GONE
                        
                        // A row under a not-connected group is drawn as one rounded card. It shows
                        // the tip icon in the connect slot and never a lock.
                        mBinding.ivConnect.visibility = View.VISIBLE
                        
                        mBinding.ivConnect.setImageResource(R.drawable.icon_tip)
                        
                        mBinding.llItem.setBackgroundResource(R.drawable.bg_wifi_radius)
                        
                        mBinding.line.visibility = View.GONE
                    }
                }
            }
            
            
            // The click is bound to llItem and read as a WifiModel, so only child rows are
            // expected to carry this view.
            onClick(R.id.llItem) {
                // 处理点击事件
                val model = getModel<GroupModel.WifiModel>()
                
                if (model.isConnect) {
                    return@onClick  // 已经连接的WiFi不需要再次连接
                }
                
                
                val securityType = model.scanResult.capabilities
                
                // This is the same security test as the lock icon, so a row shows a lock exactly
                // when tapping it needs a password or a saved one.
                val isNeedPwd = securityType.contains("WEP") ||
                        securityType.contains("PSK") ||
                        securityType.contains("WPS")
                
                // A saved configuration whose SSID matches and that holds an enterprise password is
                // reused with it, and no dialog is shown; a saved PSK network has none here, so the
                // dialog asks. Only the first match is used, so only one connect attempt starts.
                if (isNeedPwd) {
                    val wifiConfigurations = wifiManager.configuredNetworks
                    
                    for (config in wifiConfigurations) {
                        
                        // Saved configurations store the SSID in quotes, so they are stripped
                        // before comparing. A saved "\"Home\"" becomes Home and matches a scan
                        // SSID of Home.
                        if (model.scanResult.SSID == config.SSID.replace("\"", "") && !config.enterpriseConfig.password.isNullOrEmpty()) {
                            
                            // 已经存在wifi 密码
                            val password = config.enterpriseConfig.password
                            
                            Log.d("WiFi", "已存在WiFi：{${config.SSID}}")
                            
                            ToastUtils.showLong("连接中")
                            easyWifi.connectWifi(model.scanResult, password)
                            
                            // 找到已存储的WiFi 密码 并自动连接
                            return@onClick
                        }
                    }
                    
                    // The callback receives the typed password and the dialog. The toast masks the
                    // password with one asterisk per character, so an 8-character password shows
                    // ********. The dialog closes only after the connect call has been made, and
                    // the result arrives later through onSuccess or onFailure.
                    val wifiPwdDialog = WifiPwdDialog.Builder(
                        this@WifiActivity,
                        { pwd, wifiDialog ->
                            ToastUtils.showShort("密码：" + "*".repeat(pwd.length))
                            
                            ToastUtils.showLong("连接中")
                            easyWifi.connectWifi(model.scanResult, pwd)
                            wifiDialog.dismiss()
                        }).isShowBottomLayout(true).setWifiName(model.scanResult.SSID)
                    
                    wifiPwdDialog.create().show()
                } else {
                    // Networks with none of the three markers are joined with an empty password.
                    easyWifi.connectWifi(model.scanResult, "")
                    ToastUtils.showLong("连接中")
                }
            }
        }.models = wifiGroupList
        
        // 监听wifi状态
        wifiStateReceiver = object : BroadcastReceiver() {
            // Every connected-state broadcast triggers a fresh scan. That way a network that was
            // just joined moves into the "我的网络" group on the next list rebuild.
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    
                    // A broadcast without network info is ignored.
                    if (networkInfo != null) {
                        if (networkInfo.isConnected) {
                            // WiFi 连接成功
                            scanWifi()
                            
                        } else {
                            // WiFi 断开连接
                            Log.d("WiFi", "WiFi disconnected")
                        }
                    }
                }
            }
        }
        
        // 注册 BroadcastReceiver 来监听 WiFi 状态变化
        registerReceiver(wifiStateReceiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        
        wifiScanReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                    // EXTRA_RESULTS_UPDATED is false when the scan produced no new results. That
                    // case goes to the retry branch, and the list keeps its previous contents.
                    val status =
                        intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                    
                    // 获取当前连接的 WiFi 热点的 SSID
                    val connectedWifiSsid = wifiManager.connectionInfo.ssid
                    
                    if (status) {
                        // The list is cleared before rebuilding, so groups and rows from the
                        // previous scan do not pile up.
                        wifiGroupList.clear()
                        val wifiConfigurations = wifiManager.configuredNetworks
                        
                        // Saved configurations are only logged here. The groups below are built
                        // from scan results alone.
                        for (config in wifiConfigurations) {
                            
                            
                            // 已经存在wifi 密码
                            val password = config.enterpriseConfig.password
                            
                            Log.d("WiFi", "已存在WiFi：{${config.SSID}}")
                        }
                        
                        // connectionInfo.ssid is empty or <unknown ssid> when nothing is connected. A childless
                        // "我的网络" group is added at position 0 so that header still appears. Later
                        // connected matches are appended to this group rather than creating a
                        // second one.
                        if (connectedWifiSsid.isEmpty() || connectedWifiSsid == WifiManager.UNKNOWN_SSID)
                        {
                            val model = GroupModel()
                            model.title = "我的网络"
                            model.isConnect = false
                            
                            model.itemGroupPosition = 0
                            
                            Log.d("WiFi", "第一次添加")
                            
                            wifiGroupList.add(model)
                        }
                        
                        
                        // Results with a blank or whitespace-only SSID are dropped. distinctBy
                        // keeps only the first result for each SSID. For example, "Office" seen on
                        // two access points gives a single row, built from whichever result comes
                        // first in scanResults.
                        for (scanResult in wifiManager.scanResults.filter {
                            it.SSID.trim().isNotEmpty()
                        }.distinctBy {
                            it.SSID
                        }) {
                            
                            // WifiInfo returns the SSID wrapped in double quotes when it decodes
                            // as UTF-8, so the scan SSID is wrapped the same way before comparing.
                            // When nothing is connected, the comparison is always false.
                            val isConnected = "\"${scanResult.SSID}\"" == connectedWifiSsid
                            
                            Log.d("WiFi", "SSID: ${scanResult.SSID}, capabilities: ${scanResult.capabilities}")

                            Log.d("WiFi", "已连接WiFi：$connectedWifiSsid")
                            
                            if (isConnected) {
                                // 已连接
                                
                                Log.d("WiFi", "存在已连接的WiFi")
                                
                                
                                // When a network is connected, no placeholder was added, so the
                                // first match creates group 0 here with this result as its only
                                // child.
                                if (wifiGroupList.none { it.itemGroupPosition == 0 }){
                                    
                                    val model = GroupModel()
                                    model.title = "我的网络"
                                    model.itemGroupPosition = 0

                                    Log.d("WiFi", "第一次添加")
                                    model.sublist = mutableListOf(
                                        GroupModel.WifiModel(
                                            scanResult, isConnected
                                        )
                                    )
                                    wifiGroupList.add(model)
                                } else {
                                    
                                    // Only one group has position 0, so exactly one sublist
                                    // receives the result.
                                    wifiGroupList.forEach {
                                        if (it.itemGroupPosition == 0)
                                        {
                                            it.sublist.add(
                                                GroupModel.WifiModel(
                                                    scanResult, isConnected
                                                )
                                            )
                                        }
                                    }
                                    Log.d("WiFi", "第二次及以后添加")
                                }
                                
                            } else {
                                // 未连接则添加到列表
                                if (wifiGroupList.none { it.itemGroupPosition == 1 })
                                {
                                    val model = GroupModel()
                                    model.title = "附近网络"
                                    
                                    model.itemGroupPosition = 1
                                    
                                    model.sublist = mutableListOf(
                                        GroupModel.WifiModel(
                                            scanResult, isConnected
                                        )
                                    )
                                    wifiGroupList.add(model)
                                }
                                // 未连接则添加到列表
                                else {
                                    wifiGroupList.forEach {
                                        if (it.itemGroupPosition == 1)
                                        {
                                            it.sublist.add(
                                                GroupModel.WifiModel(
                                                    scanResult, isConnected
                                                )
                                            )
                                        }
                                    }
                                }
                                
                            }
                            
                        }
                        
                        
                        // Groups are ordered by position so the connected group comes first
                        // whatever the insertion order. For example, if the first scan result is
                        // not connected, group 1 is added before group 0, and this sort swaps
                        // them.
                        if (wifiGroupList.size > 1)
                        {
                            wifiGroupList.sortBy {
                                it.itemGroupPosition
                            }
                        }
                        
                        
                        // Assigning the same list instance again makes the adapter rebind from its
                        // rebuilt contents.
                        wifiList.models = wifiGroupList
                        
                    } else {
                        // 扫描失败，继续扫描
                        Toast.makeText(context, "继续扫描", Toast.LENGTH_SHORT).show()
                        // Each retry starts another scan. Retries go on until a scan reports
                        // updated results.
                        scanWifi()
                    }
                }
            }
        }
        
        // Without every permission, a request is shown, and the first scan waits for
        // onRequestPermissionsResult.
        if (checkPermissions()) {
            // 已经获得了权限，可以进行扫描
            scanWifi()
        }
    }
    
    /**
     * Returns true only when fine location, Wi-Fi state and Wi-Fi change are all granted.
     * Otherwise it requests those three plus coarse location and returns false. The answer arrives
     * later, in onRequestPermissionsResult.
     */
    private fun checkPermissions(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_WIFI_STATE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CHANGE_WIFI_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            PERMISSIONS_REQUEST_CODE
        )
        
        return false
    }
    
    private fun scanWifi() {
        // The Boolean returned by startScan is ignored. Results arrive only as a
        // SCAN_RESULTS_AVAILABLE_ACTION broadcast, handled by wifiScanReceiver.
        wifiManager.startScan()
    }
    
    /**
     * Builds a legacy WifiConfiguration from the SSID, the capabilities string and the password.
     * The SSID and key are wrapped in quotes, the form WifiConfiguration uses for text values.
     */
    private fun connectToWifi(ssid: String, capabilities: String, password: String) {
        val conf = WifiConfiguration()
        conf.SSID = "\"$ssid\""
        
        // The order of the checks matters, because "WPA2" and "WPA3" both contain "WPA".
        // "[WPA2-PSK-CCMP]" reaches the second branch. All three WPA branches set the same key
        // management and pre-shared key.
        if (capabilities.contains("WPA3")) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            conf.preSharedKey = "\"$password\""
        } else if (capabilities.contains("WPA2")) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            conf.preSharedKey = "\"$password\""
        } else if (capabilities.contains("WPA")) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            conf.preSharedKey = "\"$password\""
        } else if (capabilities.contains("WEP")) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
            conf.wepKeys[0] = "\"$password\""
            conf.wepTxKeyIndex = 0
        } else {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }
        
        Log.d("WiFi", "Connected ing WiFi: $ssid")

        // A new state receiver replaces the field. It shows a toast only when the network info's
        // extraInfo equals the requested ssid, and it logs every connected broadcast.
        wifiStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    
                    if (networkInfo != null) {
                        if (networkInfo.isConnected) {
                            // WiFi 连接成功
                            val connectedSSID = networkInfo.extraInfo
                            if (ssid == connectedSSID)
                            {
                                Toast.makeText(this@WifiActivity, "WiFi connected successfully", Toast.LENGTH_SHORT).show()
                            }
                            Log.d("WiFi", "Connected to WiFi: $ssid")
                        } else {
                            // WiFi 断开连接
                            Log.d("WiFi", "WiFi disconnected")
                        }
                    }
                }
            }
        }
        
        // 注册 BroadcastReceiver 来监听 WiFi 状态变化
        registerReceiver(wifiStateReceiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        
        // addNetwork returns -1 when the configuration is rejected, and then no enable or
        // reconnect is attempted.
        val netId = wifiManager.addNetwork(conf)
        if (netId != -1) {
            // Passing true asks the system to connect to this network as well as enable it.
            val success = wifiManager.enableNetwork(netId, true)
            if (success) {
                // 网络已启用
                val wifiInfo = wifiManager.connectionInfo
                
                // A reconnect is requested when there is no connection info or its SSID differs
                // from the requested one.
                if (wifiInfo == null || wifiInfo.ssid != ssid) {
                    // 确保已连接到正确的 SSID
                    wifiManager.reconnect()
                }
                
            }
        }
        
        // This toast is shown whether or not the network was added or enabled.
        Toast.makeText(this, "Connecting to $ssid", Toast.LENGTH_SHORT).show()
    }
    
    
    override fun onResume() {
        super.onResume()
        
        // The scan receiver is registered while the activity is resumed, and scan results wait
        // for it.
        registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
    }
    
    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the scan receiver is registered exactly
        // once while resumed.
        unregisterReceiver(wifiScanReceiver)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver held by wifiStateReceiver when the activity is destroyed.
        unregisterReceiver(wifiStateReceiver)
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked. That is ACCESS_FINE_LOCATION, the first permission in
        // the requested array, so granting it alone is enough to start a scan. An empty result
        // array counts as a denial.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予，进行扫描
            scanWifi()
        } else {
            // 权限被拒绝
            Toast.makeText(this, "Location permission is required", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Called through EasyWifi's callback when a connection started from a tap succeeds.
     */
    override fun onSuccess(network: Network) {
        Toast.makeText(this, "WiFi connected successfully", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * Called through EasyWifi's callback when that connection fails.
     */
    override fun onFailure() {
        Toast.makeText(this, "WiFi connection failed", Toast.LENGTH_SHORT).show()
    }
    
    // 监听 WiFi 连接结果的 BroadcastReceiver
    class WifiConnectionReceiver(
        val lifecycleScope: LifecycleCoroutineScope,
        val wifiManager: WifiManager,
        private val onConnectionResult: (success: Boolean) -> Unit
    ) : BroadcastReceiver() {
        
        
        /**
         * When a supplicant change is not an authentication error, a one-shot receiver waits for
         * the next connectivity broadcast. It reports true if the active network then uses Wi-Fi.
         * Otherwise it reports nothing, so false comes only from an authentication error.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Only a supplicant change carrying EXTRA_SUPPLICANT_ERROR ERROR_AUTHENTICATING is
            // reported as a failure; one without that extra waits for connectivity.
            if (intent.action == WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) {
                // A missing extra yields -1, which never equals ERROR_AUTHENTICATING, so such
                // broadcasts take the waiting path.
                val error = intent.getIntExtra(
                    WifiManager.EXTRA_SUPPLICANT_ERROR,
                    -1
                )
                
                if (error == WifiManager.ERROR_AUTHENTICATING) {
                    // WiFi连接失败
                    onConnectionResult(false)
                } else {
                    // A new receiver is created for each supplicant broadcast that is not a
                    // failure, so several can be waiting at the same time.
                    val specificReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                                val connectivityManager =
                                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                // With no active network the capabilities are null, and nothing is
                                // reported.
                                val networkCapabilities =
                                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                
                                if (networkCapabilities != null && networkCapabilities.hasTransport(
                                        NetworkCapabilities.TRANSPORT_WIFI
                                    )
                                ) {
                                    // WiFi连接成功
                                    onConnectionResult(true)
                                }
                                
                                // 注销特定的 BroadcastReceiver 对象
                                context.unregisterReceiver(this)
                            }
                        }
                    }
                    
                    // 注册 BroadcastReceiver 对象，用于监听网络连接状态变化
                    context.registerReceiver(
                        specificReceiver,
                        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_VISIBLE_TO_INSTANT_APPS
                    )
                }
            }
        }
    }
}
