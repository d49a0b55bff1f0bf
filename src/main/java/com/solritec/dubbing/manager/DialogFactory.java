/*
 * Gives one shared point for building dialogs and pickers. Each create method returns a new
 * instance on every call, so no dialog state is shared between callers. The one piece of shared
 * state is the static country code list, which this class only reads and never fills.
 */
package com.solritec.dubbing.manager;

import android.content.Context;

import com.solritec.dubbing.mvp.model.entity.CountryCode;
import com.solritec.dubbing.mvp.view.widget.dialog.ActDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.AlertConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog2;
import com.solritec.dubbing.mvp.view.widget.dialog.ContactPrizeDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.DatePickerHelper;
import com.solritec.dubbing.mvp.view.widget.dialog.DirectSelectRoleDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.FakeProgressDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.LevelImproveDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.PhotoDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.CountryCodePicker;
import com.solritec.dubbing.mvp.view.widget.dialog.PrivacyAgreementDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ProgressDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareUnlockDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.TextDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.TextDialog2;

import java.util.ArrayList;

public class DialogFactory {

  /**
   * The single factory is built when getInstance first loads this holder class.
   */
  private static class DialogFactoryHolder {
    private static final DialogFactory INSTANCE = new DialogFactory();
  }

  public static DialogFactory getInstance() {
    return DialogFactoryHolder.INSTANCE;
  }

  /**
   * A new dialog is built on each call, so two calls never return the same object.
   */
  public AlertConfirmDialog createAlertConfirmDialog() {
    return new AlertConfirmDialog();
  }

  public PhotoDialog createPhotoDialog() {
    return new PhotoDialog();
  }

  public TextDialog createTextDialog() {
    return new TextDialog();
  }

  public TextDialog2 createTextDialog2() {
    return new TextDialog2();
  }

  public FakeProgressDialog createFakeProgressDialog() {
    return new FakeProgressDialog();
  }

  public ShareDialog createShareDialog() {
    return new ShareDialog();
  }

  public ConfirmDialog createConfirmDialog() {
    return new ConfirmDialog();
  }

  public ConfirmDialog2 createConfirmDialog2() {
    return new ConfirmDialog2();
  }

  public OptionDialog createOptionDialog() {
    return new OptionDialog();
  }

  public ActDialog createActDialog() {
    return new ActDialog();
  }

  public ProgressDialog createProgressDialog() {
    return new ProgressDialog();
  }

  public ShareUnlockDialog createShareUnlockDialog() {
    return new ShareUnlockDialog();
  }

  public LevelImproveDialog createLevelImproveDialog() {
    return new LevelImproveDialog();
  }

  public ContactPrizeDialog createContactPrizeDialog() {
    return new ContactPrizeDialog();
  }

  public DirectSelectRoleDialog createDirectSelectRoleDialog() {
    return new DirectSelectRoleDialog();
  }

  public PrivacyAgreementDialog createPrivacyAgreementDialog() {
    return new PrivacyAgreementDialog();
  }

  /**
   * A new CountryCodePicker is made for each call, and only the picker it builds is returned.
   */
  public com.bigkoo.pickerview.view.a_2 createPicker(Context context) {
    return new CountryCodePicker().createPicker(context);
  }

  /**
   * As with createPicker, the DatePickerHelper is made per call and only its built picker is kept.
   */
  public com.bigkoo.pickerview.view.b_2 createSecondPicker(Context context) {
    return new DatePickerHelper().buildPicker(context);
  }

  /**
   * This returns the static field as it stands, so it is null until something assigns it. Callers
   * get the shared list itself, and changing it changes it for every caller.
   */
  public ArrayList<CountryCode> getCountryCodes() {
    return countryCodes;
  }

  /**
   * This is public and static, so it can be replaced from anywhere, and every DialogFactory caller
   * sees the latest value.
   */
  public static ArrayList<CountryCode> countryCodes;

  private DialogFactory() {
  }
}
