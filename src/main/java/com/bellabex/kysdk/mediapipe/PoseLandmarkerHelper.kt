/*
 * Defines the contract between MediapipeHelper and its callers. It has three listener interfaces,
 * for pose, face and hand, and immutable bundles that each carry one landmarker result with the
 * input frame's size.
 */
package com.bellabex.kysdk.mediapipe

import android.graphics.Bitmap
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult

/**
 * The listeners MediapipeHelper reports to and the result bundles it hands them.
 */
class PoseLandmarkerHelper {

    companion object {
        /**
         * init's default delegate value; MediapipeHelper only logs the value it receives.
         */
        const val DELEGATE_CPU = 0
        /**
         * The one error code MediapipeHelper reports, used for camera binding failures.
         */
        const val OTHER_ERROR = 0
    }

    // 姿态结果: one entry per frame, with the frame's size and the frame itself
    data class ResultBundle(
        val results: List<PoseLandmarkerResult>,
        val inputImageHeight: Int,
        val inputImageWidth: Int,
        val img: Bitmap?,
    )

    // 手势结果
    data class HandResultBundle(
        val results: List<HandLandmarkerResult>,
        val inputImageHeight: Int,
        val inputImageWidth: Int,
    )

    // 面部结果: no face landmarker runs in this build, so nothing is ever carried
    class FaceResultBundle

    interface LandmarkerListener {
        fun onError(error: String, errorCode: Int)
        fun onResults(resultBundle: ResultBundle)
    }

    interface FaceLandmarkerListener {
        fun onFaceResults(resultBundle: FaceResultBundle)
        fun onFaceError(error: String, errorCode: Int)
        /**
         * The default does nothing, so implementers need not override it.
         */
        fun onFaceEmpty() {}
    }

    interface HandLandmarkerListener {
        fun onHandResults(resultBundle: HandResultBundle)
        fun onHandError(error: String, errorCode: Int)
    }
}
