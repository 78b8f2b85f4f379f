package com.bellabex.sdk.qqyc.utils

import android.util.Log
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Debug mirror: sends each message for the engine as one UDP datagram to the IP the engine gave
 * (message 22222), on a fixed port.
 */
object UDPUtil {

    @JvmField
    var port = 8888

    @JvmStatic
    fun udpSendMssage(msg: String, ip: String) {
        // network work stays off the calling (UI) thread
        Thread {
            try {
                DatagramSocket().use { socket ->
                    val data = msg.toByteArray()
                    socket.send(DatagramPacket(data, data.size, InetAddress.getByName(ip), port))
                }
            } catch (e: Exception) {
                Log.d("UDPUtil", "send failed: ${e.message}")
            }
        }.start()
    }
}
