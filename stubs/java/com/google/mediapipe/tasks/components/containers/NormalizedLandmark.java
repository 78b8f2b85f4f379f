/*
 * Stand-in for MediaPipe Tasks' com.google.mediapipe.tasks.components.containers.NormalizedLandmark
 * (the MediaPipe Tasks library is not served): a landmark with x and y normalized to [0, 1] by the
 * image width and height, z on about the same scale as x. Only the members the app calls.
 */
package com.google.mediapipe.tasks.components.containers;

/**
 * This stub compares by identity, whereas MediaPipe's NormalizedLandmark compares its coordinates.
 */
public final class NormalizedLandmark {
    private final float x;
    private final float y;
    private final float z;

    private NormalizedLandmark(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static NormalizedLandmark create(float x, float y, float z) {
        return new NormalizedLandmark(x, y, z);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float z() {
        return z;
    }

    @Override
    public String toString() {
        return "<NormalizedLandmark (x=" + x + " y=" + y + " z=" + z + ")>";
    }
}
