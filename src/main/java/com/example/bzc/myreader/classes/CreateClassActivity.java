/*
 * Shows the plain layout titled 创建班级, with the back arrow wired to finish this screen and nothing
 * else on it.
 */
package com.example.bzc.myreader.classes;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;

public class CreateClassActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    public void afterInitView() {
        setTitle("创建班级");
        clickBack();
    }
}
