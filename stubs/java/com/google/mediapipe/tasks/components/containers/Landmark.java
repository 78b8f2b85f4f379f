/*
 * Stand-in for MediaPipe Tasks' com.google.mediapipe.tasks.components.containers.Landmark (the
 * MediaPipe Tasks library is not served): a 3-D landmark in world coordinates (metres), as the
 * pose landmarker reports it. Only the members the app calls.
 */
package com.google.mediapipe.tasks.components.containers;

/**
 * This stub compares by identity, whereas MediaPipe's Landmark compares its coordinates.
 */
public final class Landmark {
    private final float x;
    private final float y;
    private final float z;

    private Landmark(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Landmark create(float x, float y, float z) {
        return new Landmark(x, y, z);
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
        return "<Landmark (x=" + x + " y=" + y + " z=" + z + ")>";
    }
}
