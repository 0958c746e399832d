/*
 * Connects the activity's annotated view fields and its onClick handler to views found by id. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * every field and fails if a view is absent or of another type, then sends download and back taps
 * to onClick through debouncing listeners. unbind nulls the same fields and listeners and may run
 * only once.
 */
package com.example.bzc.myreader.teacher.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myreader.R;

public class CoursewareDetailActivity_ViewBinding implements Unbinder {
  private CoursewareDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the download button.
   */
  private View view2131296562;

  /**
   * Kept so unbind can remove the listener from the back arrow.
   */
  private View view2131296364;

  public CoursewareDetailActivity_ViewBinding(CoursewareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursewareDetailActivity_ViewBinding(final CoursewareDetailActivity target, View source) {
    this.target = target;

    View view;
    target.coursewareCover = Utils.findRequiredViewAsType(source, R.id.courseware_cover, "field 'coursewareCover'", ImageView.class);
    target.courewareAuthor = Utils.findRequiredViewAsType(source, R.id.courseware_author, "field 'courewareAuthor'", TextView.class);
    target.seasonImgTip = Utils.findRequiredViewAsType(source, R.id.season_img, "field 'seasonImgTip'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.courseTitleTv = Utils.findRequiredViewAsType(source, R.id.courseware_title, "field 'courseTitleTv'", TextView.class);
    target.coursewareSeasonTv = Utils.findRequiredViewAsType(source, R.id.courseware_season, "field 'coursewareSeasonTv'", TextView.class);
    target.coursewareCoachTv = Utils.findRequiredViewAsType(source, R.id.courseware_coach, "field 'coursewareCoachTv'", TextView.class);
    target.courseDes = Utils.findRequiredViewAsType(source, R.id.courseware_des, "field 'courseDes'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_tv, "method 'onClick'");
    view2131296562 = view;
    // DebouncingOnClickListener filters repeated clicks that come in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CoursewareDetailActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursewareCover = null;
    target.courewareAuthor = null;
    target.seasonImgTip = null;
    target.ivCover = null;
    target.ivContent = null;
    target.courseTitleTv = null;
    target.coursewareSeasonTv = null;
    target.coursewareCoachTv = null;
    target.courseDes = null;
    target.tvCost = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
