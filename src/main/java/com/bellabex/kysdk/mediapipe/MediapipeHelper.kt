/*
 * Runs a CameraX image-analysis stream whose frames are turned into bitmaps on one daemon thread,
 * and wraps landmarker results into bundles for the listeners. Call init first: it stores the
 * listeners, ensures the executor and rebinds the camera. closeCamera stops frames but keeps the
 * listeners. destroy also waits for the thread and clears everything, after which init can start
 * over.
 */
package com.bellabex.kysdk.mediapipe

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Opens the camera for the hand (and, with needPose, pose) landmarkers in LIVE_STREAM mode and
 * reports their results to the listeners. Hand results are always reported; pose results only
 * with needPose.
 *
 * Camera frames go to the analyzer, which keeps the latest one as the input image of the next
 * result. The landmarkers' live-stream results arrive through returnLivestreamResult and
 * returnHandLivestreamResult.
 */
class MediapipeHelper {

    private var cameraProvider: ProcessCameraProvider? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var backgroundExecutor: ExecutorService? = null
    private var poseListener: PoseLandmarkerHelper.LandmarkerListener? = null
    private var handListener: PoseLandmarkerHelper.HandLandmarkerListener? = null
    private var needPose = false

    @Volatile
    private var latestFrame: Bitmap? = null

    fun init(
        context: Context,
        previewView: PreviewView,
        poseListener: PoseLandmarkerHelper.LandmarkerListener,
        faceListener: PoseLandmarkerHelper.FaceLandmarkerListener,
        handListener: PoseLandmarkerHelper.HandLandmarkerListener,
        lifecycleOwner: LifecycleOwner,
        currentDelegate: Int = PoseLandmarkerHelper.DELEGATE_CPU,
        cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA,
        needFace: Boolean = false,
        needPose: Boolean = false,
    ) {
        Log.d("MediapipeHelper", "init delegate=$currentDelegate needFace=$needFace needPose=$needPose")
        this.poseListener = poseListener
        this.handListener = handListener
        this.needPose = needPose
        // The executor survives closeCamera and repeated init calls, so all frames go through one
        // thread until destroy shuts it down.
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor { r ->
                Thread(r, "MediapipeHelper").apply { isDaemon = true }
            }
        }
        val analyzer = ImageAnalysis.Builder().build()
        analyzer.setAnalyzer(backgroundExecutor!!) { image -> detectLiveStream(image) }
        imageAnalyzer = analyzer
        try {
            // get() blocks the calling thread until the process-wide provider is ready.
            val provider = ProcessCameraProvider.getInstance(context).get()
            cameraProvider = provider
            // Unbinds whatever was bound to this provider before, including a previous init's
            // analyzer, so only the new use case stays bound.
            provider.unbindAll()
            provider.bindToLifecycle(lifecycleOwner, cameraSelector, analyzer)
        } catch (e: Exception) {
            Log.e("MediapipeHelper", "Use case binding failed", e)
            val msg = "Camera binding failed: " + e.message
            // Both listeners hear a binding failure, with the exception message in the text and
            // OTHER_ERROR as the code.
            poseListener.onError(msg, PoseLandmarkerHelper.OTHER_ERROR)
            handListener.onHandError(msg, PoseLandmarkerHelper.OTHER_ERROR)
        }
    }

    private fun detectLiveStream(image: ImageProxy) {
        try {
            // Written here on the background thread and read by the result methods on their
            // callers' threads; this is why latestFrame is volatile.
            latestFrame = image.toBitmap()
        } finally {
            // Closing in finally frees the frame even if conversion throws. CameraX's default
            // keep-latest analysis delivers the next frame only after this one is closed.
            image.close()
        }
    }

    /** The pose landmarker's live-stream result for [input] (the latest camera frame by default). */
    fun returnLivestreamResult(result: PoseLandmarkerResult, input: Bitmap? = latestFrame) {
        if (!needPose) return
        // Height and width are 0 and img is null when no frame has arrived yet.
        poseListener?.onResults(
            PoseLandmarkerHelper.ResultBundle(
                listOf(result), input?.height ?: 0, input?.width ?: 0, input
            )
        )
    }

    /** The hand landmarker's live-stream result for [input] (the latest camera frame by default). */
    fun returnHandLivestreamResult(result: HandLandmarkerResult, input: Bitmap? = latestFrame) {
        handListener?.onHandResults(
            PoseLandmarkerHelper.HandResultBundle(listOf(result), input?.height ?: 0, input?.width ?: 0)
        )
    }

    fun closeCamera() {
        imageAnalyzer?.clearAnalyzer()
        cameraProvider?.unbindAll()
    }

    @Throws(InterruptedException::class)
    fun destroy() {
        closeCamera()
        backgroundExecutor?.let {
            it.shutdown()
            // Blocks until the in-flight frame conversion, if any, finishes; the timeout is in
            // effect unbounded.
            it.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
        }
        backgroundExecutor = null
        imageAnalyzer = null
        // With the listeners cleared, results pushed in after destroy are dropped.
        poseListener = null
        handListener = null
        latestFrame = null
    }
}
