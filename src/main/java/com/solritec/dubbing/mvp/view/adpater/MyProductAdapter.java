/*
 * Renders each of the user's activity works as a card and turns taps into CommonEvent posts on
 * DevRing.c(). bindItem loads the cover and sets the code, title and time, then switches on the
 * review status. That switch decides the text lines and which one of the submit button and the
 * three status badges is visible. When viewMode is 2 and the work has passed, total score and
 * rankings replace the progress line. updateReviewStatus changes the stored status and refreshes
 * that row, so the switch runs again with the new value.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.Act1DetailRes;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;

import java.util.List;

public class MyProductAdapter extends ListRecyclerAdapter<Act1DetailRes.ActivityWorksListBean> {

    /**
     * Fixed at construction; only the value 2 is tested, and only in the passed case.
     */
    private int viewMode;

    public MyProductAdapter(List<Act1DetailRes.ActivityWorksListBean> items, int _viewMode) {
        super(items);
        viewMode = _viewMode;
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_act1_my_product;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final Act1DetailRes.ActivityWorksListBean work, final int position) {
        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView tvProductCode = (TextView) holder.getView(R.id.tv_product_code);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvLine1 = (TextView) holder.getView(R.id.tv_line1);
        TextView tvLine2 = (TextView) holder.getView(R.id.tv_line2);
        TextView tvLine3 = (TextView) holder.getView(R.id.tv_line3);
        Button btnSubmit = (Button) holder.getView(R.id.btn_submit);
        TextView tvReviewing = (TextView) holder.getView(R.id.tv_reviewing);
        TextView tvPassed = (TextView) holder.getView(R.id.tv_passed);
        TextView tvNotPass = (TextView) holder.getView(R.id.tv_not_pass);

        DevRing.l().a(work.getCoverThumb(), ivProduct);
        tvProductCode.setText("作品编号：" + work.getSid());
        tvTitle.setText(work.getName());
        tvLine3.setText(work.getUpdatedTime());
        // Each handled case sets the visibility of all four status controls, because a recycled
        // row would otherwise keep the badge of the work it showed before.
        switch (work.getReviewStatus()) {
            case 0://未提交审核
                tvLine1.setText("");
                // The numbers 6 and the count's digit length are the offset and length passed to
                // getSpannableText. "配音进度： " is 6 characters, so for 3 of 5 roles done the text is
                // "配音进度： 3/5  80分" and the range covers just "3".
                tvLine2.setText(CommonUtil.getSpannableText("配音进度： " + work.getCompletedRoleCount() + "/" + work.getRoleCount() + "  " + work.getDubbingScore() + "分", 6,String.valueOf(work.getCompletedRoleCount()).length()));
                // The submit button appears only when isCanSubmit is exactly 1; any other value
                // hides it.
                if (work.getIsCanSubmit() == 1) {
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    btnSubmit.setVisibility(View.GONE);
                }
                tvReviewing.setVisibility(View.GONE);
                tvPassed.setVisibility(View.GONE);
                tvNotPass.setVisibility(View.GONE);
                // Posts code 56 with the row position, not the work. The position is captured as
                // final, so the receiver has to look the work up in the list by index.
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DevRing.c().c(new CommonEvent(56, position));
                    }
                });
                break;
            case 1://审核中
                tvLine1.setText("");
                tvLine2.setText(CommonUtil.getSpannableText("配音进度： " + work.getCompletedRoleCount() + "/" + work.getRoleCount() + "  " + work.getDubbingScore() + "分", 6,String.valueOf(work.getCompletedRoleCount()).length()));
                tvReviewing.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                tvPassed.setVisibility(View.GONE);
                tvNotPass.setVisibility(View.GONE);
                break;
            case 2://审核通过
                // For viewMode 2 the passed card shows total score and rankings; any other mode
                // falls through to the same progress line as the other statuses.
                if (viewMode == 2) {
                    // "作品总分： " is 6 characters, and the extra 1 in the length takes in "分". For a
                    // total of 95 the text is "作品总分： 95分" and the range covers "95分".
                    tvLine1.setText(CommonUtil.getSpannableText("作品总分： " + work.getTotalScore() + "分", 6,String.valueOf(work.getTotalScore()).length()+1));
                    int studyRanking = work.getStudyRanking();//学习榜
                    int popularityRanking = work.getPopularityRanking();//人气榜
                    // Only when both rankings exceed 100 is the unranked message shown. With study
                    // 150 and popularity 30 the else branch skips the study part and writes
                    // "人气榜：30" alone.
                    if (studyRanking > 100 && popularityRanking > 100) {
                        tvLine2.setText("您的作品未上榜");
                    } else {
                        // s records whether the study ranking was written, so that popularity is
                        // appended after it instead of replacing it.
                        SpannableString s = null;
                        if (studyRanking > 0 && studyRanking <= 100) {
                            s = CommonUtil.getSpannableText("学霸榜：" + studyRanking,4,String.valueOf(studyRanking).length());
                            tvLine2.setText(s);
                        }
                        if (popularityRanking > 0 && popularityRanking <= 100) {
                            if (s != null) {
                                // The offset is 7 because the appended text starts with three
                                // spaces before "人气榜：", so the number begins at index 7 of this
                                // piece.
                                tvLine2.append(CommonUtil.getSpannableText("   人气榜：" + popularityRanking,7,String.valueOf(popularityRanking).length()));
                            } else {
                                tvLine2.setText(CommonUtil.getSpannableText("人气榜：" + popularityRanking,4,String.valueOf(popularityRanking).length()));
                            }
                        }
                    }
                } else {
                    tvLine1.setText("");
                    tvLine2.setText(CommonUtil.getSpannableText("配音进度： " + work.getCompletedRoleCount() + "/" + work.getRoleCount() + "  " + work.getDubbingScore() + "分", 6,String.valueOf(work.getCompletedRoleCount()).length()));
                }
                tvPassed.setVisibility(View.VISIBLE);
                tvReviewing.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                tvNotPass.setVisibility(View.GONE);
                break;
            case 3://审核未通过
                tvLine1.setText("");
                tvLine2.setText(CommonUtil.getSpannableText("配音进度： " + work.getCompletedRoleCount() + "/" + work.getRoleCount() + "  " + work.getDubbingScore() + "分", 6,String.valueOf(work.getCompletedRoleCount()).length()));
                tvNotPass.setVisibility(View.VISIBLE);
                tvReviewing.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                tvPassed.setVisibility(View.GONE);
                // Posts code 55 carrying the work's not-pass reason string rather than a position.
                tvNotPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DevRing.c().c(new CommonEvent(55, work.getNotPassReason()));//原因
                    }
                });
                break;
        }
        // A tap anywhere on the card posts code 57 with the work's sid, turned into a String by
        // concatenating it with "".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(57, work.getSid()+""));//作品ID
            }
        });
    }

    /**
     * Sets the review status of the work at pos and rebinds only that row.
     */
    public void updateReviewStatus(int pos, int status) {
        // pos must be a valid index into getItems(); otherwise List.get throws
        // IndexOutOfBoundsException before anything is refreshed.
        getItems().get(pos).setReviewStatus(status);
        refreshRange(pos, 1);
    }
}
