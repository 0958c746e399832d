/*
 * Shows the plain layout with 消息中心 as its title; pressing the back arrow finishes the screen and
 * goes back to the previous one.
 */
package com.example.bzc.myreader.main.message;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;

public class MessageCenterActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    public void afterInitView() {
        setTitle("消息中心");
        clickBack();
    }
}
