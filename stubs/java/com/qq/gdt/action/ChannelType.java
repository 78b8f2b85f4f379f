/*
 * Stand-in for the GDT action SDK's com.qq.gdt.action.ChannelType (not served here): the two channel
 * values qqyc base/BaseV2Acitivty passes to GDTAction.init.
 */
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT,
    CHANNEL_UNKNOWN
}
