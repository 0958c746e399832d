/*
 * Shows the plain layout titled 通关答题; the title and back arrow both rely on init having set the
 * layout first.
 */
package com.example.bzc.myreader.pass;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;

public class PassTwoActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    public void afterInitView() {
        setTitle("通关答题");
        clickBack();
    }
}
