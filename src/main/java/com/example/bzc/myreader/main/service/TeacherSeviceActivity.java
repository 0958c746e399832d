/*
 * Shows only the plain layout under the title 教师服务, and clickBack makes the shared back arrow
 * close the screen.
 */
package com.example.bzc.myreader.main.service;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;

public class TeacherSeviceActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    public void afterInitView() {
        setTitle("教师服务");
        clickBack();
    }
}
