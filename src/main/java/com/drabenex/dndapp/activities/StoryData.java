package com.drabenex.dndapp.activities;

import android.graphics.drawable.Drawable;

/**
 * One page of the story: its image and its text.
 */
public class StoryData {
    private final Drawable storyImage;
    private final String storyText;

    public StoryData(Drawable storyImage, String storyText) {
        this.storyImage = storyImage;
        this.storyText = storyText;
    }

    public Drawable getStoryImage() {
        return storyImage;
    }

    public String getStoryText() {
        return storyText;
    }
}
