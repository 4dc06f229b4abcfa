/*
 * Full-screen three-page story shown in a ViewPager with a tab indicator. The page listener stores
 * the current page index as the Next button's tag and switches its label to close on the last
 * page. The click handler reads that tag to either advance one page or leave via onBackPressed.
 * The close icon also leaves.
 */
package com.drabenex.dndapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.dndapp.BaseActivity;
import com.drabenex.dndapp.R;
import com.drabenex.dndapp.databinding.ActivityStoryBinding;

import java.util.ArrayList;
import java.util.List;

public class ActivityStory extends BaseActivity implements View.OnClickListener {
    ActivityStoryBinding mActivityStoryBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and fullscreen flags are set before super.onCreate and before any
        // content view, as requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Inflated through DataBindingUtil directly rather than the base class helper, and no
        // toolbar is set up.
        this.mActivityStoryBinding = DataBindingUtil.setContentView(this, R.layout.activity_story);
        List<StoryData> mStoryDataList = new ArrayList<>();
        mStoryDataList.add(new StoryData(getResources().getDrawable(R.drawable.story_icn_one_whole), getResources().getString(R.string.text_story_one)));
        mStoryDataList.add(new StoryData(getResources().getDrawable(R.drawable.story_icn_two_whole), getResources().getString(R.string.text_story_two)));
        mStoryDataList.add(new StoryData(getResources().getDrawable(R.drawable.story_icn_three_whole), getResources().getString(R.string.text_story_three)));
        this.mActivityStoryBinding.activityStoryTextviewNext.setOnClickListener(this);
        this.mActivityStoryBinding.activityStoryDndImageviewClose.setOnClickListener(this);
        this.mActivityStoryBinding.activityStoryViewpager.setAdapter(new StoryPagerAdapter(this, mStoryDataList));
        // Passing true keeps the indicator in step if the adapter's data changes.
        this.mActivityStoryBinding.activityStoryTablayoutIndicator.setupWithViewPager(this.mActivityStoryBinding.activityStoryViewpager, true);
        this.mActivityStoryBinding.activityStoryViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                // During a drag this is the leftmost visible page, so the tag can briefly lag the
                // page being moved to.
                ActivityStory.this.mActivityStoryBinding.activityStoryTextviewNext.setTag(page);
            }

            @Override
            public void onPageSelected(int pageNumber) {
                ActivityStory.this.mActivityStoryBinding.activityStoryTextviewNext.setTag(pageNumber);
                // Index 2 is the last of the three pages added in onCreate; adding pages means
                // moving this check.
                if (pageNumber == 2) {
                    ActivityStory.this.mActivityStoryBinding.activityStoryTextviewNext.setText(ActivityStory.this.getResources().getString(R.string.text_close));
                } else {
                    ActivityStory.this.mActivityStoryBinding.activityStoryTextviewNext.setText(ActivityStory.this.getResources().getString(R.string.text_next));
                }
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_story_textview_next:
                // The tag holds the current page index: on page 0 a tap moves to page 1, and on
                // page 2 it closes the screen.
                if ((Integer) v.getTag() == 2) {
                    onBackPressed();
                    return;
                } else {
                    this.mActivityStoryBinding.activityStoryViewpager.setCurrentItem((Integer) v.getTag() + 1, true);
                    return;
                }
            case R.id.activity_story_dnd_imageview_close:
                onBackPressed();
                return;
            default:
                return;
        }
    }
}
