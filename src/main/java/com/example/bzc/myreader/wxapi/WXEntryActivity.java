/*
 * Entry activity for WeChat callbacks, with all behavior inherited from WXCallbackActivity.
 */
package com.example.bzc.myreader.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
