/*
 * Shows the account-and-security screen with the user's phone number masked, or a prompt to bind
 * one, and opens ChangePhoneActivity when the ll_change_phone row is tapped. isUseEventBus()
 * returns true so that onChangePhoneSuccess, a greenrobot @Subscribe handler, can receive
 * CommonEvent posts. On type 58 that handler rereads the session phone and redraws the same two
 * texts that initView set.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.databinding.ChangePhoneBinding;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class AccountSecureActivity extends BarBaseActivity implements View.OnClickListener {
    ChangePhoneBinding binding;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBarTitle("账号与安全");
       binding= DataBindingUtil.bind(getContentView());
        binding.setClickListener(this);
        String phone= UserSession.getInstance().getBabyInfo().getMobilePhone();
        // An empty value or "0" counts as no phone: the label asks the user to bind one and the
        // number field is blank. Otherwise the middle four digits are masked, for example
        // 13812345678 becomes 138****5678.
        if(TextUtils.isEmpty(phone)||"0".equals(phone)){
            binding.tipsText.setText("绑定手机号");
            binding.phoneText.setText("");
        }else{
            binding.tipsText.setText("更换登录手机号");
            binding.phoneText.setText(UserSession.getInstance().getBabyInfo().getMobilePhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    /**
     * With no thread mode given, greenrobot delivers the event on the posting thread, so these
     * view updates run wherever the event was posted.
     */
    @Subscribe
    public void onChangePhoneSuccess(CommonEvent event){
        // Other event types are ignored.
        if(event.getType()==58){
            String phone= UserSession.getInstance().getBabyInfo().getMobilePhone();
            if(TextUtils.isEmpty(phone)||"0".equals(phone)){
                binding.tipsText.setText("绑定手机号");
                binding.phoneText.setText("");
            }else{
                binding.tipsText.setText("更换登录手机号");
                binding.phoneText.setText(UserSession.getInstance().getBabyInfo().getMobilePhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
        }
    }
    @Override
    protected void parseArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_change_phone:
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                startActivity(intent);
                break;
        }
    }
}
