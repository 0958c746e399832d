/*
 * Connects a HelpAndFeedbackActivity to its layout through ButterKnife. The constructor looks up
 * the title TextView and stores it in the activity, then finds nine clickable views and routes
 * each click to the activity's single onClick, which tells them apart by the view passed in. Each
 * clicked view is also kept in its own field so that unbind can later detach its listener. The
 * constructor runs on the UI thread after the content view is set, and unbind may be called only
 * once, since a second call throws.
 */
package com.example.bzc.myreader.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myreader.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it, and that is how a repeated unbind is detected.
   */
  private HelpAndFeedbackActivity target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener.
   */
  private View view7f09006c;

  private View view7f0901f4;

  private View view7f0901ea;

  private View view7f0901e7;

  private View view7f0901e6;

  private View view7f0901e8;

  private View view7f0901e5;

  private View view7f0901e9;

  private View view7f0901f1;

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // description is what that error reports.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view7f09006c = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the previous one has
    // been handled, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_theak, "method 'onClick'");
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_tel, "method 'onClick'");
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_clesses, "method 'onClick'");
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_breaking, "method 'onClick'");
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_courses, "method 'onClick'");
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_book, "method 'onClick'");
    view7f0901e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_members, "method 'onClick'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_issuse, "method 'onClick'");
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAndFeedbackActivity target = this.target;
    // target is cleared just below, so a repeat call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    // Listeners are removed before the fields are cleared, so the views stop holding anonymous
    // listeners that point back at the activity.
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
  }
}
