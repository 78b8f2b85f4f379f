/*
 * Shows Wi-Fi scan results as rows holding the network name, a password field and a connect
 * button. A tap on connect passes that row's scan result and the field's text to the callback
 * given at construction.
 */
package com.bellabex.kysdk.base

import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.kysdk.R

class WifiListAdapter(
    private val wifiList: List<ScanResult>,
    private val onConnectClick: (ScanResult, String) -> Unit
) : RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.wifi_item, parent, false)
        return WifiViewHolder(view)
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        val wifiResult = wifiList[position]
        holder.ssidTextView.text = wifiResult.SSID

        // 根据 WiFi 类型显示密码输入框
        if (wifiResult.capabilities.contains("WPA") || wifiResult.capabilities.contains("WEP")) {
            holder.passwordEditText.visibility = View.VISIBLE
        } else {
            holder.passwordEditText.visibility = View.GONE
        }

        // Text is read on tap, so it includes what was typed after binding.
        holder.connectButton.setOnClickListener {
            val password = holder.passwordEditText.text.toString()
            onConnectClick(wifiResult, password)
        }
    }

    override fun getItemCount(): Int {
        return wifiList.size
    }

    /**
     * Child views are found once per inflated row, not on each bind.
     */
    class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ssidTextView: TextView = itemView.findViewById(R.id.ssidTextView)
        val connectButton: Button = itemView.findViewById(R.id.connectButton)
        val passwordEditText : EditText = itemView.findViewById(R.id.passwordEditText)
    }
}
