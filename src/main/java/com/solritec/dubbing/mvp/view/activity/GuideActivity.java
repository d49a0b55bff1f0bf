/*
 * Shows a full-screen ViewPager of three guide images with a fade-and-shrink page transition. Only
 * the last page shows a jump button. Both that button and the tv_jump view open MainActivity and
 * finish this screen.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;

    /**
     * Drawable ids in page order; the adapter keeps this same list.
     */
    List<Integer> guideImages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setFullScreen();
        // Page count equals the list size, so adding an id here adds a page.
        guideImages = new ArrayList<>();
        guideImages.add(R.mipmap.pic_guide1);
        guideImages.add(R.mipmap.pic_guide2);
        guideImages.add(R.mipmap.pic_guide3);
        pagerAdapter = new GuidePagerAdapter(guideImages);
        mVpGuide.setAdapter(pagerAdapter);
        // Fade and shrink the page that moves away to the right
        mVpGuide.setPageTransformer(true, new ViewPager.PageTransformer() {
            public void transformPage(View view, float position) {
                // position is 0 for the centered page, -1 one page left and +1 one page right.
                int pageWidth = view.getWidth();
                // Pages more than one width away are hidden.
                if (position < -1){
                    view.setAlpha(0f);
                }else if (position <= 0){
                    view.setAlpha(1f);
                    view.setTranslationX(0);
                    view.setScaleX(1f);
                    view.setScaleY(1f);

                }else if (position <= 1){
                    // Example at position 0.5: alpha 0.5, translation -0.5 × width, which cancels
                    // the pager's slide and keeps the page in place, and scale 0.75 + 0.5 × 0.25 =
                    // 0.875. At 1 it reaches alpha 0 and scale 0.75.
                    view.setAlpha(1 - position);
                    view.setTranslationX(pageWidth*-position);
                    float scaleFactor = 0.75f + (1 - Math.abs(position)) * 0.25f;
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                }else {
                    view.setAlpha(0f);
                }
            }
        });
    }

    /**
     * Inflates a fresh item_guide view per page without recycling; the returned view is also the
     * page key.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<Integer> images;

        public GuidePagerAdapter(List<Integer> images){
            super();
            this.images = images;
        }


        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent because instantiateItem must add the view to the container
            // itself.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide);
            Button button = (Button) view.findViewById(R.id.btn_jump);
            imageView.setImageResource(images.get(position));
            // Only the last page shows the button
            button.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same action as tv_jump.
                    onClickJump();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so identity comparison matches
            // them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes pages that leave the pager's kept range; instantiateItem builds them again.
            container.removeView((View) object);
        }
    }

    GuidePagerAdapter pagerAdapter;

    /**
     * Finishing stops back from returning to the guide.
     */
    @OnClick(R.id.tv_jump)
    public void onClickJump() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
