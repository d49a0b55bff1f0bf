/*
 * Feeds a ViewPager with pages of up to four avatars, one page per group of portrait URLs. The
 * page count is effectively unbounded, so positions wrap around the groups. instantiateItem
 * inflates and fills a page, adds it to the container and returns the page view itself as its key.
 * isViewFromObject matches on that identity, and destroyItem removes the same view. Tapping any
 * page starts RequestListActivity with the constructor's context.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.RequestListActivity;
import com.solritec.dubbing.mvp.view.widget.CircleImageView;
import com.jalletia.devring.DevRing;

import java.util.List;

public class RequestPagerAdapter extends PagerAdapter {

    /**
     * Each inner list holds the portrait URLs for one page, and only the first four are shown. The
     * outer list must hold at least one group.
     */
    private List<List<String>> imageGroups;
    /**
     * Used only to start RequestListActivity when a page is tapped.
     */
    private Context context;

    public RequestPagerAdapter(Context context, List<List<String>> imageGroups) {
        this.context = context;
        this.imageGroups = imageGroups;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view  = LayoutInflater.from(container.getContext()).inflate(R.layout.item_request, null);
        ImageView ivAvatar1 = (CircleImageView) view.findViewById(R.id.civ_1);
        ImageView ivAvatar2 = (CircleImageView) view.findViewById(R.id.civ_2);
        ImageView ivAvatar3 = (CircleImageView) view.findViewById(R.id.civ_3);
        ImageView ivAvatar4 = (CircleImageView) view.findViewById(R.id.civ_4);

        // All four slots start INVISIBLE and only filled ones become visible. A group of two URLs
        // therefore leaves slots 3 and 4 hidden but still taking their space.
        ivAvatar1.setVisibility(View.INVISIBLE);
        ivAvatar2.setVisibility(View.INVISIBLE);
        ivAvatar3.setVisibility(View.INVISIBLE);
        ivAvatar4.setVisibility(View.INVISIBLE);

        // Maps the unbounded page position onto the groups: with 3 groups, position 7 uses group
        // 1. An empty group list makes the modulo throw ArithmeticException.
        List<String> headPortraitUrls = imageGroups.get(position % imageGroups.size());

        // Indices past 3 match no case, so URLs beyond the fourth are skipped.
        for (int i = 0; i < headPortraitUrls.size(); i++) {
            switch (i) {
                case 0:
                    ivAvatar1.setVisibility(View.VISIBLE);
                    DevRing.l().a(headPortraitUrls.get(i), ivAvatar1);
                    break;
                case 1:
                    ivAvatar2.setVisibility(View.VISIBLE);
                    DevRing.l().a(headPortraitUrls.get(i), ivAvatar2);
                    break;
                case 2:
                    ivAvatar3.setVisibility(View.VISIBLE);
                    DevRing.l().a(headPortraitUrls.get(i), ivAvatar3);
                    break;
                case 3:
                    ivAvatar4.setVisibility(View.VISIBLE);
                    DevRing.l().a(headPortraitUrls.get(i), ivAvatar4);
                    break;
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RequestListActivity.class));
            }
        });
        // PagerAdapter expects instantiateItem to add the page to the container, and destroyItem
        // later removes this same view.
        container.addView(view);
        return view;
    }

    // Effectively endless paging; positions wrap around the image groups
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key
        // object.
        return view == object;
    }

}
