/*
 * Wires a HomeFragment's inflated view to its fields and click handler through ButterKnife. Some
 * views come from one lookup that serves both a fragment field, after a cast to that field's type,
 * and a click listener. Others are only stored, and a further set only forward clicks. Every click
 * reaches the fragment's onClickListener with the tapped view. The only constructor takes a source
 * view, so the fragment supplies the root it inflated. unbind nulls the eleven fields, detaches
 * the eight listeners, and may run once per binding.
 */
package com.example.bzc.myreader.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myreader.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is cleared on unbind, so a second unbind throws.
   */
  private HomeFragment target;

  /**
   * These view fields keep each clicked view only for removing its listener in unbind.
   */
  private View view7f090188;

  private View view7f0901d3;

  private View view7f09010c;

  private View view7f0903b9;

  private View view7f0903ae;

  private View view7f0903b6;

  private View view7f090187;

  private View view7f090186;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The description names both, so the error
    // for a missing id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.home_message_prompt, "field 'messagePromptTv' and method 'onClickListener'");
    // castView checks the found view against TextView and throws with the field description on a
    // mismatch. The uncast view is kept below for unbind.
    target.messagePromptTv = Utils.castView(view, R.id.home_message_prompt, "field 'messagePromptTv'", TextView.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_read, "field 'bookLayout' and method 'onClickListener'");
    target.bookLayout = Utils.castView(view, R.id.layout_read, "field 'bookLayout'", FrameLayout.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.onlineBookNum = Utils.findRequiredViewAsType(source, R.id.online_book_num, "field 'onlineBookNum'", TextView.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'authTv'", TextView.class);
    target.authTipTv = Utils.findRequiredViewAsType(source, R.id.auth_tip_tv, "field 'authTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_class_btn, "field 'createClassBtn' and method 'onClickListener'");
    target.createClassBtn = Utils.castView(view, R.id.create_class_btn, "field 'createClassBtn'", Button.class);
    view7f09010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tecaher_certification, "field 'authLayout' and method 'onClickListener'");
    target.authLayout = Utils.castView(view, R.id.tecaher_certification, "field 'authLayout'", FrameLayout.class);
    view7f0903b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    // classListLayout is a plain View field, so no cast is needed, but a missing id still throws.
    target.classListLayout = Utils.findRequiredView(source, R.id.class_list, "field 'classListLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_class_list, "field 'recyclerView'", RecyclerView.class);
    // Views bound by method only are not stored on the fragment. They are reachable afterwards
    // only through the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.teacher_example, "method 'onClickListener'");
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_service, "method 'onClickListener'");
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_guide, "method 'onClickListener'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_create_class_tv, "method 'onClickListener'");
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // this.target is nulled next, so calling unbind twice lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment holds no views after unbinding. The fragment must not
    // touch them after unbind.
    target.messagePromptTv = null;
    target.bookLayout = null;
    target.onlineBookNum = null;
    target.authTv = null;
    target.authTipTv = null;
    target.createClassBtn = null;
    target.banner = null;
    target.authLayout = null;
    target.scrollView = null;
    target.classListLayout = null;
    target.recyclerView = null;

    // Detaching the listeners stops the views from referencing the fragment through the anonymous
    // listeners.
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
  }
}
