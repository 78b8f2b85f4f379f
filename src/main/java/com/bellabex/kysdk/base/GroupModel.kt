/*
 * Models WifiActivity's two-level list for the BRV adapter. Each GroupModel is a header item whose
 * sublist supplies its network rows. The ItemExpand fields let the adapter expand or collapse a
 * group and track item positions.
 */
package com.bellabex.kysdk.base

import android.net.wifi.ScanResult
import com.drake.brv.item.ItemExpand

/**
 * A Wi-Fi group of WifiActivity ("我的网络" / "附近网络") with its networks as the expanded sublist.
 * itemGroupPosition is set by WifiActivity to order the groups, and by the adapter to each group's
 * index in the list.
 */
class GroupModel : ItemExpand {
    var title: String = ""

    // false only for the placeholder "我的网络" group added when nothing is connected
    var isConnect: Boolean = true

    var sublist: MutableList<WifiModel> = mutableListOf()

    override var itemGroupPosition: Int = 0

    /**
     * Groups start expanded, so their networks show without a tap.
     */
    override var itemExpand: Boolean = true

    override fun getItemSublist(): List<Any?> = sublist

    /**
     * One network of a group; the adapter sets itemGroupPosition to its index in the group.
     */
    class WifiModel(val scanResult: ScanResult, val isConnect: Boolean) : ItemExpand {
        override var itemGroupPosition: Int = 0

        /**
         * Network rows are leaves: they never expand, and getItemSublist returns null.
         */
        override var itemExpand: Boolean = false

        override fun getItemSublist(): List<Any?>? = null
    }
}
