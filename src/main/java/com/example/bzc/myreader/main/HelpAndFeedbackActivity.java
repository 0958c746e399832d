/*
 * Binds the layout with ButterKnife, titles the screen 帮助与反馈, and routes taps on the listed rows
 * through one onClick. Back finishes, the phone row calls Util.takePhone, and every other row
 * opens WebViewActivity with a Contance help address and a fixed title.
 */
package com.example.bzc.myreader.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.WebViewActivity;
import com.example.bzc.myreader.base.BaseActivity;
import com.example.bzc.myreader.util.Contance;
import com.example.bzc.myreader.util.Util;

/**
 * 帮助与反馈: the help pages, the feedback page and the service number.
 */
public class HelpAndFeedbackActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView titleTv;

    @Override
    public void init() {
        setContentView(R.layout.activity_help_feedback);
        // bind must follow setContentView, since it looks the views up in the layout just set;
        // afterInitView relies on titleTv being bound here.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        titleTv.setText("帮助与反馈");
    }

    /**
     * Adding a row means adding its id both here and as a case below; the listener is only
     * attached to ids listed here.
     */
    @OnClick({R.id.back_arrow, R.id.ll_user_theak, R.id.ll_call_tel, R.id.ll_about_clesses, R.id.ll_about_breaking,
            R.id.ll_about_courses, R.id.ll_about_book, R.id.ll_about_members, R.id.ll_other_issuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.ll_call_tel:
                Util.takePhone();
                break;
            case R.id.ll_user_theak:
                openWeb(Contance.WEB_URL_FEEDBACK, "问题反馈");
                break;
            case R.id.ll_about_clesses:
                openWeb(Contance.WEB_URL_CLASS, "班级");
                break;
            case R.id.ll_about_breaking:
                openWeb(Contance.WEB_URL_PASS, "通行帮书");
                break;
            case R.id.ll_about_courses:
                openWeb(Contance.WEB_URL_COURSE, "智慧课堂");
                break;
            case R.id.ll_about_book:
                openWeb(Contance.WEB_URL_BOOK, "赠书");
                break;
            case R.id.ll_about_members:
                openWeb(Contance.WEB_URL_AUTH, "账户认证");
                break;
            case R.id.ll_other_issuse:
                openWeb(Contance.WEB_URL_OTHER, "其他问题");
                break;
        }
    }

    /**
     * The url and title extras use the keys WebViewActivity reads, so renaming either key on one
     * side breaks the page.
     */
    private void openWeb(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
