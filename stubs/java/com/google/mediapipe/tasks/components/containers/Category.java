/*
 * Stand-in for MediaPipe Tasks' com.google.mediapipe.tasks.components.containers.Category (the
 * MediaPipe Tasks library is not served): one classification, e.g. a hand's handedness "Left" or
 * "Right" with its score. Only the members the app calls.
 */
package com.google.mediapipe.tasks.components.containers;

/**
 * This stub compares by identity, whereas MediaPipe's Category compares score, index and names.
 */
public final class Category {
    private final float score;
    private final int index;
    private final String categoryName;
    private final String displayName;

    private Category(float score, int index, String categoryName, String displayName) {
        this.score = score;
        this.index = index;
        this.categoryName = categoryName;
        this.displayName = displayName;
    }

    public static Category create(float score, int index, String categoryName, String displayName) {
        return new Category(score, index, categoryName, displayName);
    }

    public float score() {
        return score;
    }

    public String categoryName() {
        return categoryName;
    }

    @Override
    public String toString() {
        return "<Category \"" + categoryName + "\" (displayName=" + displayName + " score=" + score
                + " index=" + index + ")>";
    }
}
