/*
 * Builds an options picker from the given Context and inflates a custom layout whose confirm
 * button calls back into the picker. It then pins the picker's dialog window to the bottom with a
 * slide animation. Country codes come from the shared static DialogFactory.countryCodes list. When
 * b_2.a returns true for that list, the asset country_code.json is read into one string, parsed
 * element by element into CountryCode objects, and stored back so later pickers reuse it.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.view.a_2;
import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.mvp.model.entity.CountryCode;
import com.google.gson.Gson;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.i.c_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class CountryCodePicker {

    /**
     * Assigned by createPicker. The confirm-button listener reads this field, so it refers to the
     * most recently created picker.
     */
    a_2 picker;

    public a_2 createPicker(Context context) {
        // The Context is cast to com.bigkoo.pickerview.listener.OnOptionsSelectListener, so callers must pass a context
        // implementing it or this throws ClassCastException.
        com.bigkoo.pickerview.b.a_2 optionsPickerBuilder = new com.bigkoo.pickerview.b.a_2(context, (com.bigkoo.pickerview.listener.OnOptionsSelectListener) context);

        optionsPickerBuilder.a(R.layout.dialog_country_code_picker, new com.bigkoo.pickerview.d.a_2() {
            @Override
            public void a(View v) {
                Button btn_confirm = (Button) v.findViewById(R.id.btn_confirm);

                // The listener reads the picker field when tapped, not when set. So it sees the
                // value assigned at build time, even if this callback runs before that assignment.
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        picker.m();
                        picker.b();
                    }
                });
            }
        });

        optionsPickerBuilder.a(1.4f);
        optionsPickerBuilder.a(true);

        picker = optionsPickerBuilder.a();

        Dialog mDialog = picker.d();
        // If there is no dialog or window, the layout and animation setup is skipped. The picker
        // is still filled with items and returned.
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {

                // The params are bottom-anchored with wrap-content height and a width from
                // c_2.c(context); the side margins are cleared below.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(c_2.c(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                picker.e().setLayoutParams(params);

                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }

        // When b_2.a returns true for the shared cached list, the list is rebuilt from the asset
        // and stored back. Otherwise the stored list goes to the picker as is.
        if (b_2.a(DialogFactory.countryCodes)) {
            String countryCodes = readAssetText(context, "country_code.json");
            DialogFactory.countryCodes = parseCountryCodes(countryCodes);
        }

        picker.a(DialogFactory.countryCodes);
        return picker;
    }

    /**
     * Lines are appended with no separator, which is harmless for JSON because newlines there are
     * only whitespace. On IOException the stack trace is printed and whatever was read so far is
     * returned, which is empty if the open itself failed.
     */
    private String readAssetText(final Context context, String path) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            AssetManager mAssetManager = context.getAssets();
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mAssetManager.open(path)));
            String next;

            while ((next = mBufferedReader.readLine()) != null) {
                stringBuilder.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * Each array element is turned back into JSON text and mapped by Gson onto CountryCode,
     * keeping array order. Any exception, such as JSONException on an empty string, stops the loop
     * and returns the entries added before it. The result is never null but may be empty.
     */
    private ArrayList<CountryCode> parseCountryCodes(final String json) {
        ArrayList<CountryCode> countryCodes = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                CountryCode countryCode = gson.fromJson(jsonArray.optJSONObject(i)
                        .toString(), CountryCode.class);
                countryCodes.add(countryCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCodes;
    }

}
