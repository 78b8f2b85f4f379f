/*
 * Holds the integer command codes and two string values used by the SDK's messages as compile-time
 * constants in a companion object, read as UdpMessageConstant.NAME and inlined at every use. Codes
 * fall into blocks: posture and gesture events, mode values, and codes sent out to a server, a
 * third party or UE. Values are not unique across blocks (10001, 10002 and 10006 each appear
 * twice), so a lookup by number alone cannot tell those pairs apart.
 */
package com.bellabex.kysdk.config

/**
 * The class has no members of its own; because it is open, a subclass body can use the companion
 * constants by their simple names.
 */
open class UdpMessageConstant {

    companion object {
        /**
         * Opaque string kept verbatim; as a const it is copied into each caller, so an edit
         * reaches callers only when they are recompiled.
         */
        const val ONEKEY_LOGIN =
            "yEsEyVxa/M+wB71SsJRsq85OVcuIpmj35bWQVw2+G60y34t1F4CaI6PN+QakILj4T5JoSOpB//Eosvfq2L9mgXQAnhIMIW4+csBhxvtmhw1gVNyqx+AnLzCW/2WP+4AD5dGs9QWqtZysKVibBI7mJ399JuliBYJFKYjrw7Hj+jnstdXqLnkp8Iw8caTCYSXfsa0BJWI8w9JSQHU3iZshSNSMNINlypWNvKzNwP17ihdpG4vbqZZu2g6o8Fov6nvGJDM0GZiCHFI1SGu5wDF5QQgz51SjYRloqWsF0Zq+yHClypBbqVrk6899G7C3yozh"
        /**
         * Held as a String, so "1.0" and "1.00" compare as different values.
         */
        const val VERSION_CODE = "1.0"

        /**
         *  CMD
         * */
        const val CMD_FACE = 2
        const val CMD_API = 10015

        const val CMD_LEG_DATA = 10106//电量值，碰撞值，前后倾值，左右倾值

        /**
         * Posture codes 10 to 14 sit far below the 10xxx range that most other commands use.
         */
        const val CMD_LIE_PROSTRATE_POST = 13//躺卧
        const val CMD_SUPINATION_POST = 14//仰卧
        const val CMD_STAND_POST = 10//站立
        const val CMD_SITTING_POST = 11//坐下
        const val CMD_SUPPORT_POST = 12//站立双手支撑

        const val CMD_DISMOUNT_POST = 10206//拦截
        /**
         * 10001 and 10002 are reused below by UE_CMD_OPEN_VOICE and UE_CMD_CLOSE_VOICE.
         */
        const val CMD_STOMP_POST = 10001//踏步
        const val CMD_TAKE_OFFENCE_POST = 10002//格挡
        const val CMD_GESTURE_OK = 10214//手势Ok

        const val CMD_UP = 10100//上
        const val CMD_LEFT = 10101//左
        const val CMD_RIGHT = 10102//右
        const val CMD_LEFT_UP = 10103//上左
        const val CMD_RIGHT_UP = 10104//上右

        const val CMD_USER_HEIGHT = 10105//人物身高

        /**
         * 10006 is reused by UE_CMD_AI_PIC. The names are not in value order: W_A_W_Z is 10012 and
         * W_A_W_R is 10013.
         */
        const val CMD_W_A_W_L = 10006
        const val CMD_VOICE = 10011
        const val CMD_W_A_W_R = 10013
        const val CMD_W_A_W_Z = 10012

        /*五行宫位操作指令*/
        const val CMD_LEFT_NEXT = 10252//左箭头
        /**
         * The arrow codes are not in declaration order: right-next is the lowest, 10250, and
         * left-previous is 10253. A range check over this block therefore needs 10250..10255, not
         * the first and last names.
         */
        const val CMD_RIGHT_NEXT = 10250//右箭头
        const val CMD_RIGHT_PREVIOUS = 10251//向上
        const val CMD_LEFT_PREVIOUS = 10253//向下
        const val CMD_WAVA_LEFT_HAND = 10254//向左滑
        const val CMD_WAVA_RIGHT_HAND = 10255//向右滑

        //硬件宫位那边触发的指令
        const val CMD_HAVE_PERSON = 10110//有人靠近
        const val CMD_NOT_HAVE_PERSON = 10111//无人靠近

        //前置箱碰撞到了
        const val CMD_OPEN_BOX = 10120//前置箱碰撞到了


        /** 12宫格游戏   */
        const val CMD_BULL_RIDING_TENSILE_VALUE = 10140
        const val CMD_BULL_RIDING_ANGLE = 10141
        const val CMD_CROUCH = 10130//下蹲
        const val CMD_THROW_FLOWER = 10131//扔花瓣（高铁启封）

        /** 天宫   */
        const val CMD_CATCH_LEFT = 10150//捉左手
        const val CMD_CATCH_RIGHT = 10151//捉右手
        const val CMD_WAW_LEFT = 10152//哇左手
        const val CMD_WAW_RIGHT = 10153//哇右手
        const val CMD_WAW_FROG_HAND = 10154//青蛙张嘴捉住双手
        const val CMD_WAW_LEFT_SIDE_DIG = 10155//哇呜（左边斜着挖）
        const val CMD_WAW_RIGHT_SIDE_DIG = 10156//哇呜（右边斜着挖）
        const val CMD_WAW_CIRCLE_DIG = 10157//哇呜（绕圈挖）
        const val CMD_PUZZLE_LEFT_HAND = 10160//机械舞（拼图）捉左手（双手）
        const val CMD_PUZZLE_RIGHT_HAND = 10161//机械舞（拼图）捉右手（双手）

        /**封印宫   */
        const val CMD_SHOO_CHICKEN = 10165//赶鸡（单脚脚尖触地然后抬起）
        const val CMD_RICE_THROWING = 10166//撒米（双脚高速踏步）

        //指令进行合并返回，
        const val CMD_DOUBLE1 = 10500
        /**
         * CMD_DOUBLE1 to CMD_DOUBLE5 are consecutive, so CMD_DOUBLEn equals 10499 + n; for
         * example, n = 3 gives 10502.
         */
        const val CMD_DOUBLE2 = 10501
        const val CMD_DOUBLE3 = 10502
        const val CMD_DOUBLE4 = 10503
        const val CMD_DOUBLE5 = 10504

        //等待游戏页面事件
        const val CMD_WAIT_GAPE = 10170
        const val CMD_WAIT_WAVE = 10171
        const val CMD_WAIT_AKIMBO = 10172
        const val CMD_WAIT_CLENCH_FIST = 10173
        const val CMD_WAIT_PUNCH = 10174
        const val CMD_WAIT_KISS = 10175
        const val CMD_WAIT_CROOKED_HEAD = 10176
        const val CMD_WAIT_APPLAUSE = 10177

        //伏魔宫几个动作
        const val CMD_HUG_HEAD_CROUCH = 10509 //抱头蹲

        //以下指令为发送指令给服务器或cp

        /**
         * 发送模式与uid
         */
        const val SEND_UID = 10000//发送模式和UID
        /**
         * These match the 1 and 3 described for UE_CMD_MSG_TYPE; no mode 2 is defined.
         */
        const val MODE_BODY = 1 //身体模式
        const val MODE_RIDE = 3//人骑模式

        /**
         * 发送给服务器或第三方头部、身体与手掌的信息
         */
        const val SEND_FACE = 10510
        const val SEND_HANDS = 10511
        const val SEND_BODY = 10512
        const val UE_CMD_MSG_TYPE = 10513  //1为仅身体数据,3为人骑模式

        //给UE的指令
        const val SEND_MP_BODY = 10008 //3d数据
        /**
         * Only this code is in the 20000 range. The other UE codes fall in 10001 to 10008, where
         * 10001, 10002 and 10006 already name incoming commands.
         */
        const val UE_CMD_INIT = 20001  //初始化
        const val UE_CMD_OPEN_VOICE = 10001  //心率数据
        const val UE_CMD_CLOSE_VOICE = 10002  //胜率数据
        const val UE_CMD_AI_PIC = 10006  //图片ai大小
        const val UE_CMD_PLAY_STATE = 10004  //播放状态
        const val UE_CMD_STATE = 10005  //选择角色状态
        const val UE_CMD_DEVICE_INFO = 10007  //查询设备类型

    }
}
