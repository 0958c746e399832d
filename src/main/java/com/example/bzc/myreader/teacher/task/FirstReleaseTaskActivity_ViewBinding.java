/*
 * Connects the task form's annotated fields and its onClick handler to views found by id. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * every field, failing on a missing or mistyped view, and sends submit and end-time taps to
 * onClick through debouncing listeners. unbind clears the same fields and listeners and may run
 * only once.
 */
package com.example.bzc.myreader.teacher.task;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myreader.R;

public class FirstReleaseTaskActivity_ViewBinding implements Unbinder {
  private FirstReleaseTaskActivity target;

  private View view2131296594;

  private View view2131297175;

  public FirstReleaseTaskActivity_ViewBinding(FirstReleaseTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstReleaseTaskActivity_ViewBinding(final FirstReleaseTaskActivity target, View source) {
    this.target = target;

    View view;
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'titleEt'", EditText.class);
    target.requirementEt = Utils.findRequiredViewAsType(source, R.id.task_requirement, "field 'requirementEt'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.task_checkbox, "field 'checkBox'", CheckBox.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.task_starttime, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.task_endtime, "field 'endTimeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'timeTv'", TextView.class);
    // The submit button is both a field and a click target, so it is looked up once and cast to
    // Button for submitBtn.
    view = Utils.findRequiredView(source, R.id.first_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.first_submit, "field 'submitBtn'", Button.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The end-time row is bound only for clicks; it has no field.
    view = Utils.findRequiredView(source, R.id.task_endtime_layout, "method 'onClick'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FirstReleaseTaskActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEt = null;
    target.requirementEt = null;
    target.checkBox = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.timeTv = null;
    target.submitBtn = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
  }
}
