/*
 * Binds the roles of a product detail as fixed-width cards showing avatar, real name, played role
 * and score. The first position gets the organiser badge. The last position gets the new badge
 * unless the constructor's hideNewBadge flag suppresses it. Each badge is set to visible or gone
 * on every bind, so a rebound holder keeps no earlier state.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.ProductDetailRole;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class ProductDetailRoleAdapter extends ListRecyclerAdapter<ProductDetailRole> {

    /**
     * Set once by the constructor; when true, no card ever shows the new badge.
     */
    boolean hideNewBadge = false;

    public ProductDetailRoleAdapter(List<ProductDetailRole> itemList, boolean hideNewBadge) {
        super(itemList);
        this.hideNewBadge = hideNewBadge;
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_role;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ProductDetailRole item, int position) {
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        TextView tvMain = (TextView) holder.getView(R.id.tv_main);
        TextView tvSub = (TextView) holder.getView(R.id.tv_sub);
        TextView tvThird = (TextView) holder.getView(R.id.tv_third);
        ImageView ivOrganiser = (ImageView) holder.getView(R.id.iv_organiser);
        ImageView ivNew = (ImageView) holder.getView(R.id.iv_new);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Each card's width is half of what c_2.c returns for DevRing.b(), so two cards fit across
        // that width.
        params.width = com.jalletia.devring.i.c_2.c(DevRing.b()) / 2;
        holder.itemView.setLayoutParams(params);

        DevRing.l().a(item.getHeadPortraitUrl(), ivAvatar, new com.jalletia.devring.image.support.h(R.mipmap.pic_default_avatar, R.mipmap.pic_default_avatar));
        tvMain.setText(item.getRealName());
        tvSub.setText("饰演: " + item.getItemRoleName());

        // Row 0 is the organiser. With a single item it is also the last position, so it can show
        // both badges.
        if (position == 0) {
            ivOrganiser.setVisibility(View.VISIBLE);
        } else {
            ivOrganiser.setVisibility(View.GONE);
        }

        // The last position is judged against getItemCount at bind time. After an append, the
        // previous last card keeps its badge until it is bound again.
        if (!hideNewBadge && position == getItemCount() - 1) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }

        tvThird.setVisibility(View.VISIBLE);
        // The third line is forced visible on every bind, so it always shows the score.
        tvThird.setText("得分: " + item.getScore());
    }

}
