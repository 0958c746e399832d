/*
 * Shows the plain layout with 写读后感 in the shared title bar; the back arrow finishes the screen.
 */
package com.example.bzc.myreader.book;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;

public class BookCommentActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    public void afterInitView() {
        setTitle("写读后感");
        clickBack();
    }
}
