/*
 * PagerAdapter that turns each StoryData into one inflated page, with its image set as an
 * ImageView background and its text in a TextView.
 */
package com.drabenex.dndapp.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drabenex.dndapp.R;

import java.util.List;

class StoryPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference, not copied; getCount follows the list's size.
     */
    List<StoryData> storyData;

    public StoryPagerAdapter(Context context, List<StoryData> storyData) {
        this.context = context;
        this.storyData = storyData;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, then added to the container by hand so the page is attached
        // exactly once.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.raw_story, container, false);
        ImageView appCompatImageView = viewGroup.findViewById(R.id.raw_story_imageview);
        ((TextView) viewGroup.findViewById(R.id.raw_story_textview)).setText(storyData.get(position).getStoryText());
        appCompatImageView.setBackground(storyData.get(position).getStoryImage());
        container.addView(viewGroup);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity and destroyItem removes it directly.
        return viewGroup;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return storyData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
