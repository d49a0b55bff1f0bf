/*
 * Shows a non-cancelable message for a passed level. setLevelInfo stores the level string and a
 * confirm listener. onStart, which must run after it, sets the width to dp310, writes the level
 * and a congratulation line with the level label highlighted, and wires the confirm button. With
 * no listener, the button just dismisses.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.CommonUtil;
import com.solritec.dubbing.utils.ScreenUtil;

public class LevelImproveDialog extends BaseDialogFragment {
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    String level;
    View.OnClickListener confirmListener;

    public void setLevelInfo(String level, View.OnClickListener confirmListener) {
        this.level = level;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(false);
        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp310);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        if (level != null) {
            mTvLevel.setText(level);
            // This local shadows the field. For level "3" it becomes "Level 3", and 3 is the index
            // just after "恭喜 ", so the highlight starts on that label and spans its 7 characters.
            String level = "Level " + this.level;
            mTvContent.setText(CommonUtil.highlightText("恭喜 " + level + " 等级闯关成功！", 3, level.length()));
        }

        // A supplied listener replaces the default dismiss, so the dialog stays open unless that
        // listener closes it.
        if (confirmListener != null) {
            mBtnConfirm.setOnClickListener(confirmListener);
        } else {
            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LevelImproveDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_level_improve;
    }

}
