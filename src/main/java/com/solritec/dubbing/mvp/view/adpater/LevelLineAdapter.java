/*
 * Draws test levels as a track of line segments and points, colouring each level by how its id
 * compares with currentId. Every row but the last uses a layout with a left and a right segment;
 * the last row uses an end layout with only a left segment. The theme and gray colours are read
 * from resources when a holder is created or a layout id is requested. bindItem uses those cached
 * values, so one of those calls must run before any row is bound. Every tap hands a CommonEvent
 * with code 46 and the row position to DevRing.c().c.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class LevelLineAdapter extends ListRecyclerAdapter<TestLevel> {
    /**
     * Compared against TestLevel.getId(), not against list positions.
     */
    private int currentId;
    /**
     * Colour ints filled in onCreateViewHolder or getItemLayoutId; they stay 0 until one of those
     * runs.
     */
    int themeColor;
    int grayColor;

    public LevelLineAdapter(List<TestLevel> testLevels, int currentId) {
        super(testLevels);
        this.currentId = currentId;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets the end layout. With five levels, position 4 is type 2 and
        // positions 0 to 3 are type 1. An empty list binds nothing.
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, TestLevel testLevel, final int position) {
        TextView levelName = (TextView) holder.getView(R.id.tv_level);
        levelName.setText("Level " + testLevel.getLevel());
        if (holder.getItemViewType() == 1) {
            View leftLine = holder.getView(R.id.view_line1);
            View point = holder.getView(R.id.view_point);
            View rightLine = holder.getView(R.id.view_line2);

            // With currentId 3 and ids 1 to 5: ids 1 and 2 are fully themed; 3 has a themed left
            // segment and a gray right one, so the themed track stops at it; 4 and 5 are gray.
            if (testLevel.getId() < currentId) {
                leftLine.setBackgroundColor(themeColor);
                point.setBackgroundResource(R.drawable.shape_circle_theme_border2);
                rightLine.setBackgroundColor(themeColor);
                levelName.setTextColor(themeColor);
            } else if (testLevel.getId() == currentId) {
                leftLine.setBackgroundColor(themeColor);
                point.setBackgroundResource(R.drawable.shape_circle_theme_border2);
                rightLine.setBackgroundColor(grayColor);
                levelName.setTextColor(themeColor);
            } else {
                leftLine.setBackgroundColor(grayColor);
                point.setBackgroundResource(R.drawable.shape_circle_gray);
                rightLine.setBackgroundColor(grayColor);
                levelName.setTextColor(grayColor);
            }
        } else {
            View leftLine = holder.getView(R.id.view_line1);
            View point = holder.getView(R.id.view_point);
            // The end row has no right segment and only two states: themed when its id equals
            // currentId, gray for any other id.
            if (testLevel.getId() == currentId) {
                leftLine.setBackgroundColor(themeColor);
                point.setBackgroundResource(R.drawable.shape_circle_theme_border2);
                levelName.setTextColor(themeColor);
            } else {
                leftLine.setBackgroundColor(grayColor);
                point.setBackgroundResource(R.drawable.shape_circle_gray);
                levelName.setTextColor(grayColor);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DevRing.c().c(new CommonEvent(46, position));
            }
        });

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loading the colours here sets them before the first bind of any holder made by this
        // method.
        themeColor = parent.getContext().getResources().getColor(R.color.theme_color);
        grayColor = parent.getContext().getResources().getColor(R.color.gray_e7);
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level_line, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level_line_end, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        // Loads the same colours as onCreateViewHolder, so whichever of the two runs first sets
        // them.
        themeColor = context.getResources().getColor(R.color.theme_color);
        grayColor = context.getResources().getColor(R.color.gray_e7);
        if (viewType == 1) {
            return R.layout.item_level_line;
        } else {
            return R.layout.item_level_line_end;
        }
    }

}
