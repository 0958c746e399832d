/*
 * Connects StudentsReadingManageActivity's fields to views found in a source view and undoes that
 * on unbind. The constructor fills four fields and attaches the back-arrow listener. unbind clears
 * them and the listener, after which the fields are null.
 */
package com.example.bzc.myreader.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the review list, the title, the empty view and the refresh layout, and routes back_arrow
 * to StudentsReadingManageActivity.onClick.
 */
public class StudentsReadingManageActivity_ViewBinding implements Unbinder {
  private StudentsReadingManageActivity target;

  /**
   * Kept so unbind can detach the listener from the back arrow.
   */
  private View view7f09006c;

  @UiThread
  public StudentsReadingManageActivity_ViewBinding(StudentsReadingManageActivity target) {
    // Searches the activity's whole window via the decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentsReadingManageActivity_ViewBinding(final StudentsReadingManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view7f09006c = view;
    // The debouncing listener drops repeat clicks that come right after one, so a fast double tap
    // calls onClick once.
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
    StudentsReadingManageActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.llEmpty = null;
    target.smartRefreshLayout = null;

    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
  }
}
