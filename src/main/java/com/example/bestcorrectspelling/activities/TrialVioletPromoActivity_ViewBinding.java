/*
 * Connects TrialVioletPromoActivity to its inflated layout. The constructor finds each required
 * view by id, writes it into the activity's public fields, and attaches debounced listeners that
 * call onCloseClicked or onBuyClicked. The three clickable views are also held here so that unbind
 * can remove their listeners. unbind then nulls every field it set.
 */
package com.example.bestcorrectspelling.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bestcorrectspelling.R;

public class TrialVioletPromoActivity_ViewBinding<T extends TrialVioletPromoActivity> implements Unbinder {
  /**
   * Non-null until unbind, which checks it to reject a second call.
   */
  public T target;

  public View closeButton;

  public View getProButton;

  public View trialButton;

  /**
   * A missing id makes findRequiredView or findRequiredViewAsType throw an IllegalStateException
   * that quotes the description string, so the layout must contain every id used below.
   */
  @UiThread
  public TrialVioletPromoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'onCloseClicked'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    // Kept separately from target.ibClose so the listener can still be detached after that field
    // is nulled.
    closeButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.flProgressBar, "field 'flProgressBar'", FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvPricePerWeek = Utils.findRequiredViewAsType(source, R.id.tvPricePerWeek, "field 'tvPricePerWeek'", TextView.class);
    target.tvCause1 = Utils.findRequiredViewAsType(source, R.id.tvCause1, "field 'tvCause1'", TextView.class);
    target.tvCause2 = Utils.findRequiredViewAsType(source, R.id.tvCause2, "field 'tvCause2'", TextView.class);
    target.tvCause3 = Utils.findRequiredViewAsType(source, R.id.tvCause3, "field 'tvCause3'", TextView.class);
    target.tvCause4 = Utils.findRequiredViewAsType(source, R.id.tvCause4, "field 'tvCause4'", TextView.class);
    // flGetPro is fetched as a plain View with no cast, so any clickable view with that id works;
    // it and buttonTrial both call onBuyClicked.
    view = Utils.findRequiredView(source, R.id.flGetPro, "method 'onBuyClicked'");
    getProButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTrial, "method 'onBuyClicked'");
    trialButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked();
      }
    });
  }

  /**
   * Throws on a second call, since target is cleared last and checked first. Removing the
   * listeners stops the released views from calling into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibClose = null;
    target.flProgressBar = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvPricePerWeek = null;
    target.tvCause1 = null;
    target.tvCause2 = null;
    target.tvCause3 = null;
    target.tvCause4 = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
    getProButton.setOnClickListener(null);
    getProButton = null;
    trialButton.setOnClickListener(null);
    trialButton = null;

    this.target = null;
  }
}
