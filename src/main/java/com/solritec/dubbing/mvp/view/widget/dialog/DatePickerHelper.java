/*
 * Builds a date picker through the picker library's builder, using the calling context as the
 * selection listener and allowing dates from 1978 up to now. It then pins the dialog window to the
 * screen bottom with a slide animation. The built picker is kept in a field so the confirm
 * button's handler can reach it.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.d.a_2;
import com.bigkoo.pickerview.view.b_2;
import com.solritec.dubbing.R;
import com.jalletia.devring.i.c_2;

import java.util.Calendar;

/**
 * @desc 时间选择器
 */
public class DatePickerHelper {
    /**
     * Read by the confirm handler only at click time, so it always holds the picker from the
     * latest buildPicker call.
     */
    b_2 pickerView;

    public b_2 buildPicker(Context context) {
        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so month 0 is January and the range starts on 1 January
        // 1978.
        startDate.set(1978, 0, 1);
        // The context must implement OnTimeSelectListener, or this cast throws ClassCastException.
        com.bigkoo.pickerview.b.b_2 builder = new com.bigkoo.pickerview.b.b_2(context, (com.bigkoo.pickerview.listener.OnTimeSelectListener) context);
        builder.a(R.layout.dialog_date_picker, new a_2() {
            @Override
            public void a(View v) {
                Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.m();
                        pickerView.b();
                    }
                });
            }
        });

        builder.a(nowDate);//设置默认日期
        builder.a(startDate, nowDate);//设置可选日期范围
        builder.a(new boolean[]{true, true, true, false, false, false});

        builder.a("年", "月", "日", "时", "分", "秒");

        builder.a(false);

        builder.a(1.4f);

        builder.b(true);

        pickerView = builder.a();

        Dialog mDialog = pickerView.d();
        // Width, bottom gravity, zero side margins and the animation are applied only when a
        // dialog and its window exist.
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(c_2.c(context), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pickerView.e().setLayoutParams(params);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        return pickerView;
    }
}
