/*
 * Stand-in for MediaPipe Tasks' com.google.mediapipe.tasks.vision.core.RunningMode (the MediaPipe
 * Tasks library is not served): how a vision task is fed, single images, video frames or a live
 * camera stream.
 */
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE,
    VIDEO,
    LIVE_STREAM
}
