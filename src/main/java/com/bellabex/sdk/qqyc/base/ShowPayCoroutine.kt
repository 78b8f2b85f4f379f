package com.bellabex.sdk.qqyc.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseV2Acitivty.showPayCoroutine(
    goodsId: String,
    sceneRoomId: String,
    payMethod: Int,
    hz: Int,
    myHz: Int,
    userAthleticId: String,
    attachJson: Any
) {

    // A blank goodsId buys by sceneRoomId; otherwise goodsId and userAthleticId take the award
    // path. Both pass the smaller of hz and myHz last.
    val result = if (goodsId != "") {
        // hz 100, myHz 30, hzNum 10 gives payHz 7.0. It turns negative when myHz exceeds hz.
        val payHz = (hz - myHz) / hzNum.toDouble()
        payTicketAward(
            goodsId,
            userAthleticId,
            payMethod,
            payHz,
            if (myHz - hz >= 0) hz else myHz
        )
    } else {
        val payHz = (hz - myHz) / hzNum.toDouble()
        payTicket(
            sceneRoomId,
            payMethod,
            payHz,
            if (myHz - hz >= 0) hz else myHz
        )
    }
    // An empty result shows nothing. The result UI runs on the main thread.
    if (result == "") return
    withContext(Dispatchers.Main) {
        ShowPayResultCoroutine(result, this@showPayCoroutine, attachJson).run()
    }
}
