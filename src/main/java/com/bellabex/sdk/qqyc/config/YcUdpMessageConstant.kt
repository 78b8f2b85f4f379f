package com.bellabex.sdk.qqyc.config

import androidx.annotation.Keep

/**
 * Keep stops R8/ProGuard from stripping or renaming these constants.
 */
@Keep
class YcUdpMessageConstant {

    @Keep
    companion object{

        const val APP_ID = "YOUR_APP_ID"
        const val APP_SECRET = "YOUR_APP_SECRET"
        const val VERSION_CODE = "1.0"

        /******************apiing*******************/
        const val CMD_API = 10015//接口参数
        const val CMD_SEND_LOCAL_UE = 22222//通知本地UE

        /******************app to ue*******************/
        const val SEND_UID = 10000//用户id
        const val SEND_PAY_SUCCESS = 10001//发送消息,支付成功,请继续
        const val SEND_PAY_FAIL = 10002//发送消息,可继续支付
        const val SEND_CRYSTALLIZE = 10003//晶体化
        const val SEND_ENTER_DES_TEA = 10004//进入指定店铺
        const val SEND_START = 10005//消息-去TEA---入口控制
        const val SEND_OPEN_MALL = 10006//消息：打开商城
        const val SEND_PAY_RESULT = 10007//消息：支付结果
        const val SEND_POSE = 10008//发送消息，切换坐标点
        const val SEND_LEFT_HAND = 10009 //消息：打开左手
        const val SEND_RIGHT_HAND = 10010 //消息：打开右手
        const val SEND_SHOW_BACKPACK = 10011 //消息：显示背包
        const val SEND_SHOW_TASK = 10012 //消息：显示任务
        const val SEND_OFFLINE = 10013 //消息：通知下线
        const val SEND_UPDATE_USER = 10014 //消息：用户数据更新
        const val SEND_UPDATE_HZ = 10016 //消息：赫兹更新

        /******************ue to app*******************/
        const val UE_INIT = 20000//客户端初始化完成
        const val UE_TO_PAY = 20001//打开支付
        const val UE_TO_PAY_AFTER = 20002//打开继续支付
        const val UE_CLOSE_CRY = 20003//关闭晶体页面
        const val UE_HIDE_BASE_UI = 20004 //UE隐藏控件发送到APP,UI不包括CUST界面
        const val UE_SHOW_BASE_UI = 20005 //UE显示控件发送到APP,UI不包括CUST界面
        const val UE_MAIN = 20006 //回到UE主页
        const val UE_PAY_HZ = 20007 //去赫兹兑换
        const val UE_PAY_GOODS = 20008 //兑换商品
        const val UE_PAY_RESULT = 20009 //兑换结果
    }
}
