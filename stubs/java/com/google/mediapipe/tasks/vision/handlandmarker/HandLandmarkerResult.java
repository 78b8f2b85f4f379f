/*
 * Stand-in for MediaPipe Tasks' com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult
 * (the MediaPipe Tasks library and its hand model are not served): for each hand found in one frame,
 * its 21 normalized landmarks and its handedness ("Left"/"Right" categories). Only the members the
 * app calls.
 */
package com.google.mediapipe.tasks.vision.handlandmarker;

import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import java.util.Collections;
import java.util.List;

public final class HandLandmarkerResult {
    private final List<List<NormalizedLandmark>> landmarks;
    private final List<List<Category>> handednesses;

    private HandLandmarkerResult(List<List<NormalizedLandmark>> landmarks, List<List<Category>> handednesses) {
        this.landmarks = Collections.unmodifiableList(landmarks);
        this.handednesses = Collections.unmodifiableList(handednesses);
    }

    /** One entry per hand found, in the same order in both lists. */
    public static HandLandmarkerResult create(
            List<List<NormalizedLandmark>> landmarks, List<List<Category>> handednesses) {
        return new HandLandmarkerResult(landmarks, handednesses);
    }

    public List<List<NormalizedLandmark>> landmarks() {
        return landmarks;
    }

    public List<List<Category>> handednesses() {
        return handednesses;
    }
}
