/*
 * Connects BookInfoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up eleven views by id and assigns them to the activity's fields, failing with
 * an exception if one is missing or of the wrong type. It then sets a click listener on four
 * views, each forwarding to target.onClick, which switches on the view id. Those four views are
 * kept in fields so that unbind can remove their listeners, and unbind clears every field and
 * listener.
 */
package com.example.bzc.myreader.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null.
   */
  private BookInfoActivity target;

  private View view7f09006c;

  private View view7f090266;

  private View view7f090463;

  private View view7f0901ef;

  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public BookInfoActivity_ViewBinding(final BookInfoActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view before being stored in its own field.
    View view;
    target.bookCoverImg = Utils.findRequiredViewAsType(source, R.id.course_cover_img, "field 'bookCoverImg'", ImageView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.book_name_tv, "field 'bookNameTv'", TextView.class);
    target.bookAuthorTv = Utils.findRequiredViewAsType(source, R.id.course_author, "field 'bookAuthorTv'", TextView.class);
    target.bookWordsNumTv = Utils.findRequiredViewAsType(source, R.id.book_words_num_tv, "field 'bookWordsNumTv'", TextView.class);
    target.bookIsbnTv = Utils.findRequiredViewAsType(source, R.id.book_isbn_tv, "field 'bookIsbnTv'", TextView.class);
    target.bookPublishTv = Utils.findRequiredViewAsType(source, R.id.book_publish_tv, "field 'bookPublishTv'", TextView.class);
    target.bookInstrTv = Utils.findRequiredViewAsType(source, R.id.book_introduction, "field 'bookInstrTv'", TextView.class);
    target.recommendReasonTv = Utils.findRequiredViewAsType(source, R.id.recommend_reason, "field 'recommendReasonTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reading_recycle, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view7f09006c = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow one another too closely, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_btn, "method 'onClick'");
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_tv, "method 'onClick'");
    view7f090463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_shoping, "method 'onClick'");
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BookInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookCoverImg = null;
    target.bookNameTv = null;
    target.bookAuthorTv = null;
    target.bookWordsNumTv = null;
    target.bookIsbnTv = null;
    target.bookPublishTv = null;
    target.bookInstrTv = null;
    target.recommendReasonTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvNoData = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it.
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090463.setOnClickListener(null);
    view7f090463 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
