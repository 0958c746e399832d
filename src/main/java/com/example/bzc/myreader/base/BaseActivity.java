package com.example.bzc.myreader.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.bzc.myreader.R;

/**
 * Base of the screens: onCreate runs init() (layout and binding) and then afterInitView().
 * The title helpers work on the shared title bar (layout_title_bar) that the layouts include.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        afterInitView();
    }

    public abstract void init();

    public abstract void afterInitView();

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void setRightTv(String text) {
        TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setText(text);
        rightTv.setVisibility(View.VISIBLE);
    }

    public void clickBack() {
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
