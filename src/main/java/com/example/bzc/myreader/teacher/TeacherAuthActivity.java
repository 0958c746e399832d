/*
 * Shows the plain layout under the title 教师认证 and wires the back action through the base
 * activity's clickBack.
 */
package com.example.bzc.myreader.teacher;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;

public class TeacherAuthActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    public void afterInitView() {
        setTitle("教师认证");
        clickBack();
    }
}
