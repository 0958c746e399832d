package com.example.bzc.myreader.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.bzc.myreader.SoftApplication;

public class AppUtil {
    public static String getPackageName() {
        return SoftApplication.getInstance().getPackageName();
    }

    /**
     * Opens the official shop in the browser.
     */
    public static void linkTaobao(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Contance.SHOP_URL)));
    }

    /**
     * Opens the store's WeChat mini program.
     */
    public static void linkWxStore() {
        Util.openWechat();
    }
}
