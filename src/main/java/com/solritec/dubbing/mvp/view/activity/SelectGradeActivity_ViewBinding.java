/*
 * Binds a SelectGradeActivity to its layout. The Next button and nine radio buttons are looked up
 * by id, and each gets a debounced click listener that forwards to target.onClick. The radio
 * buttons are also gathered into mListRbtn, in the order that SelectGradeActivity uses to tag them
 * with grades 1 to 9; this mirrors its @BindViews order. unbind clears the two fields and all ten
 * listeners once, then lets the base class finish.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class SelectGradeActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private SelectGradeActivity target;

  /**
   * Each clickable view is held only so that unbind can remove its listener.
   */
  private View btnNextView;
  private View rbtnBabyView;
  private View rbtnGartenView;
  private View rbtnGrade1View;
  private View rbtnGrade2View;
  private View rbtnGrade3View;
  private View rbtnGrade4View;
  private View rbtnGrade5View;
  private View rbtnGrade6View;
  private View rbtnOtherView;

  public SelectGradeActivity_ViewBinding(SelectGradeActivity target, View source) {
    // The base binding takes the root view itself, whereas SearchActivity's binding passes the
    // view's context.
    super(target, source);

    this.target = target;

    View view;
    // btn_next is looked up once and serves both the mBtnNext field and the click binding;
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each radio button gets its click listener here and is looked up again below for the list;
    // both lookups use the same id in the same root view.
    view = Utils.findRequiredView(source, R.id.rbtn_baby, "method 'onClick'");
    rbtnBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_garten, "method 'onClick'");
    rbtnGartenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_grade1, "method 'onClick'");
    rbtnGrade1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_grade2, "method 'onClick'");
    rbtnGrade2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_grade3, "method 'onClick'");
    rbtnGrade3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_grade4, "method 'onClick'");
    rbtnGrade4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_grade5, "method 'onClick'");
    rbtnGrade5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_grade6, "method 'onClick'");
    rbtnGrade6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_other, "method 'onClick'");
    rbtnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listFilteringNull drops null entries, but each lookup is required and throws on a missing
    // view. A successful bind therefore yields all nine buttons in this order: baby, garten,
    // grade1 to grade6, other.
    target.mListRbtn = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rbtn_baby, "field 'mListRbtn'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbtn_garten, "field 'mListRbtn'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbtn_grade1, "field 'mListRbtn'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbtn_grade2, "field 'mListRbtn'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbtn_grade3, "field 'mListRbtn'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbtn_grade4, "field 'mListRbtn'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbtn_grade5, "field 'mListRbtn'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbtn_grade6, "field 'mListRbtn'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbtn_other, "field 'mListRbtn'", RadioButton.class));
  }

  @Override
  public void unbind() {
    SelectGradeActivity target = this.target;
    // Guards against unbinding twice; the target reference is cleared before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    // The list is dropped as a whole; the radio buttons are still reached below through their
    // separate view fields so their listeners can be removed.
    target.mListRbtn = null;

    // Ten listeners are removed, Next plus the nine radio buttons, so the views no longer hold
    // this binding or the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rbtnBabyView.setOnClickListener(null);
    rbtnBabyView = null;
    rbtnGartenView.setOnClickListener(null);
    rbtnGartenView = null;
    rbtnGrade1View.setOnClickListener(null);
    rbtnGrade1View = null;
    rbtnGrade2View.setOnClickListener(null);
    rbtnGrade2View = null;
    rbtnGrade3View.setOnClickListener(null);
    rbtnGrade3View = null;
    rbtnGrade4View.setOnClickListener(null);
    rbtnGrade4View = null;
    rbtnGrade5View.setOnClickListener(null);
    rbtnGrade5View = null;
    rbtnGrade6View.setOnClickListener(null);
    rbtnGrade6View = null;
    rbtnOtherView.setOnClickListener(null);
    rbtnOtherView = null;

    // The base class unbinds last, after this class has cleared its own state.
    super.unbind();
  }
}
