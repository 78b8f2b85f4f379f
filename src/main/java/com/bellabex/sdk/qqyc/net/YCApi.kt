/*
 * Collects server endpoint paths as compile-time constants in the companion, so callers refer to
 * them by name. Nearly all are relative paths with no leading slash, grouped by area: user and
 * token, shop, address, upload, config, orders, chat friends and groups, rooms and crystals, and
 * rankings. Most sit under api/v1 or api/v2, and a few use other roots.
 */
package com.bellabex.sdk.qqyc.net

import com.bellabex.kysdk.net.Api

/**
 * Extends Api, and the class adds nothing but the constants below.
 */
class YCApi : Api() {
    companion object {
        //token
        const val oneKeyLogin = "api/v1/user/phoneLogin"
        /**
         * The path spells chekPassword, and the constant name follows it.
         */
        const val chekActPassword = "api/v1/game/chekPassword"
        const val payTicket = "api/v1/game/payTicket"
        const val getUserInfo = "api/v1/user/getUserInfo"
        const val getPacksacks = "api/v1/user/getPacksacks"
        const val buyProp = "api/v1/user/buyProp"
        const val getOtherUser = "api/v1/user/getOtherUser"
        const val getEmailList = "api/v1/email/getEmailList"
        const val setReadEmail = "api/v1/email/setReadEmail"
        const val claimReward = "api/v1/email/claimReward"
        const val claimAllRewards = "api/v1/email/claimAllRewards"
        const val deleteReadEmail = "api/v1/email/deleteReadEmail"
        //商城接口
        const val hzNum = "api/v1/basics/hzNum"
        const val categoryList = "api/v1/shop/categoryList"
        const val goodsList = "api/v1/shop/goodsList"
        const val buyHz = "api/v1/user/buyHz"
        //地址
        const val addAddress = "api/v1/user/addAddress"
        const val addressList = "api/v1/user/addressList"
        const val setDefaultAddress = "api/v1/user/setDefaultAddress"
        const val getAddressDetail = "api/v1/user/addressDetail"
        const val editAddress = "api/v1/user/editAddress"
        const val delAddress = "api/v1/user/delAddress"

        //资源
        const val get_upload_token ="https://upload.example/sts-server/sts.php"
        const val uploadImg = "api/v1/basics/uploadImg"
        const val get_code = "api/v1/user/getCode"
        //配置
        const val noticeList = "api/v1/basics/noticeList"
        const val bindGateway = "api/v1/user/bindGateway"
        const val check_version = "api/v2/version/getVersionList"
        //log
        const val log_report = "log/report"

        //刷新后的token
        const val login = "api/v1/user/login"
        const val updateUserInfo = "api/v1/user/update"
        //ai绘画
        const val img2img: String = "generation/ky/img2img"

        //订单
        const val getOrderList = "api/v1/user/getOrder"
        const val getOrderDetail = "api/v1/user/getOrderDetail"
        const val confirmOrder = "api/v1/user/confirmOrder"
        /**
         * Buying goods goes to the api/v2 mall route, while the other order calls stay under
         * api/v1 user.
         */
        const val buyGoods = "api/v2/mall/buyMall"
        const val cancelOrder = "api/v1/user/cancelOrder"
        const val updateOrderAddress = "api/v1/user/updateOrderAddress"
        /**
         * Gift sending sits with the order group but on the api/v1 user route.
         */
        const val sendGift = "api/v1/user/sendGift"

        //ai陪伴
        const val chatbot: String = "chatbot/single"

        //ai 朋友圈
        const val friendfind = "api/v1/tencentchat/friendfind"//查找好友

        const val friendadd = "api/v1/tencentchat/friendadd"//加好友

        const val friendapplylist = "api/v1/tencentchat/friendapplylist"//好友申请列表

        const val friendlist = "api/v1/tencentchat/friendlist"//好友列表

        const val invcheck = "api/v1/tencentchat/invcheck"//同意/拒绝邀请

        const val friendblacklist_un = "api/v1/tencentchat/friendblacklist_un"//拉黑解除列表

        const val frienddel = "api/v1/tencentchat/frienddel"//删除好友

        const val grouplist = "api/v1/tencentchat/grouplist"//群列表

        const val groupinvit = "api/v1/tencentchat/groupinvit"//邀请入群

        const val groupapplylist = "api/v1/tencentchat/groupapplylist"//申请列表

        const val groupup = "api/v1/tencentchat/groupup"//更新群信息

        const val groupadd = "api/v1/tencentchat/groupadd"//创建群

        const val groupusers = "api/v1/tencentchat/groupusers"//获取群组成员

        /**
         * The constant name differs from its path, which ends in groupuserdel.
         */
        const val outGroup = "api/v1/tencentchat/groupuserdel"//离开群组

        const val groupprice = "api/v1/tencentchat/groupprice"//申请入群/扫码入群

        const val groupnotifyread = "api/v1/tencentchat/groupnotifyread"//群组未读消息置为已读】

        const val friendblacklist_pull = "api/v1/tencentchat/friendblacklist_pull"//拉黑

        const val friendblacklist = "api/v1/tencentchat/friendblacklist"//拉黑列表

        const val groupInfo = "api/v1/tencentchat/groupInfo"//获取群成员(朋友圈用)




        //NPC建房
        const val createActiveRoom = "api/v1/game/createActiveRoom"
        const val getActiveRooms = "api/v1/game/getActiveRooms"


        //创建基地
        const val createActiveBaseHz = "api/v1/game/createActiveBaseHz"
        //添加行为事件记录
        const val addActionEventRecord = "api/v1/crystals/addActionEventRecord"
        //回收水晶
        const val saleCrystal = "api/v1/crystals/saleCrystal"
        //更新采集申请
        const val updateCrystalApply = "api/v1/email/updateCrystalApply"
        //确定时候加入房间
        const val getActiveRoomDetail = "api/v1/game/getActiveRoomDetail"
        //奖励轮询接口
        const val getAwardV2 = "api/v2/game/getAwardV2"
        //活动积分榜
        const val actIntegralRank = "api/v1/rank/getActiveRank"
        //体验官积分榜
        const val experienceRank = "api/v1/rank/experience"
        //付费积分榜
        const val payRank = "api/v1/rank/pay"

        /**
         * Tea rooms use both the v2 prefix and a V2 path suffix.
         */
        const val teaRoomList = "api/v2/game/getTeaRoomListV2"

        const val packageList = "api/v1/basics/packageList"
        /**
         * Package and area lists share the basics route with hzNum, uploadImg and noticeList.
         */
        const val areasList = "api/v1/basics/areasList"
    }
}
