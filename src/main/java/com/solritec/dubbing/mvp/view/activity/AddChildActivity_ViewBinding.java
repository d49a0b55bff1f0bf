/*
 * Binds AddChildActivity's views and resources to its fields from a source view. Each required
 * view is found by id and cast to its field's type, and the birthday row, name field, avatar and
 * next button all send their clicks to target.onClick through debouncing listeners. A colour and a
 * hint string are read from resources. unbind works in reverse: it clears the target's view
 * fields, detaches the four listeners, then lets the base binding clear the bar views; a second
 * unbind throws.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class AddChildActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private AddChildActivity target;

  /**
   * The four clickable views are kept here, apart from the target's fields, so unbind can remove
   * their listeners after the target reference is gone.
   */
  private View birthdayView;

  private View nameView;

  private View avatarView;

  private View nextView;

  public AddChildActivity_ViewBinding(final AddChildActivity target, View source) {
    // The base binding runs first, so the bar views are bound before this class touches the
    // layout.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    View view;
    // A view that both fills a field and takes a click handler is looked up once, then cast, so
    // the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday' and method 'onClick'");
    target.mLlBirthday = Utils.castView(view, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
    birthdayView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has
    // reset, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onClick'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);

    // Resources come from the source view's context, so its theme applies when the colour is
    // resolved.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The colour is resolved to an int once, at bind time; the activity reads this value, not the
    // resource id.
    target.mColorBlack = ContextCompat.getColor(context, R.color.black_6);
    target.mStrHintBirthday = res.getString(R.string.hint_child_birthday);
  }

  @Override
  public void unbind() {
    AddChildActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it could dereference the
    // already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlName = null;
    target.mLlBirthday = null;
    target.mEtName = null;
    target.mTvBirthday = null;
    target.mIvAvatar = null;
    target.mBtnNext = null;
    target.mRgSex = null;
    target.mRbMale = null;
    target.mRbFemale = null;

    // Listeners are removed so the views stop holding the target through the anonymous click
    // classes once unbound.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The base unbind runs last and clears the fields that the base constructor bound.
    super.unbind();
  }
}
