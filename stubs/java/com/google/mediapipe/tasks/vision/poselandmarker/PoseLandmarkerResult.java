/*
 * Stand-in for MediaPipe Tasks' com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
 * (the MediaPipe Tasks library and its pose model are not served): the landmarks of each pose found
 * in one frame, normalized to the image and in world coordinates. Only the members the app calls.
 */
package com.google.mediapipe.tasks.vision.poselandmarker;

import com.google.mediapipe.tasks.components.containers.Landmark;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import java.util.Collections;
import java.util.List;

public final class PoseLandmarkerResult {
    private final List<List<NormalizedLandmark>> landmarks;
    private final List<List<Landmark>> worldLandmarks;

    private PoseLandmarkerResult(List<List<NormalizedLandmark>> landmarks, List<List<Landmark>> worldLandmarks) {
        this.landmarks = Collections.unmodifiableList(landmarks);
        this.worldLandmarks = Collections.unmodifiableList(worldLandmarks);
    }

    /** One list of landmarks per pose found, in the same order in both lists. */
    public static PoseLandmarkerResult create(
            List<List<NormalizedLandmark>> landmarks, List<List<Landmark>> worldLandmarks) {
        return new PoseLandmarkerResult(landmarks, worldLandmarks);
    }

    public List<List<NormalizedLandmark>> landmarks() {
        return landmarks;
    }

    public List<List<Landmark>> worldLandmarks() {
        return worldLandmarks;
    }
}
