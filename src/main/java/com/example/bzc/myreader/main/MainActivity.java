/*
 * Hosts three tab fragments in one container, switches between them from a radio group, and
 * recolors the tab labels as it does. Setup runs in order: init inflates and binds the layout,
 * then afterInitView adds the fragments, attaches the tab listener and starts two requests. One
 * request caches the keywords JSON in shared preferences, but only when its version differs from
 * the cached one. The other stores each teacher-type config URL under that entry's own key.
 * currentFragment is the shared state that links the initial transaction to every later tab
 * switch.
 */
package com.example.bzc.myreader.main;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.SoftApplication;
import com.example.bzc.myreader.base.BaseActivity;
import com.example.bzc.myreader.http.HttpRequest;
import com.example.bzc.myreader.http.RequestCallback;
import com.example.bzc.myreader.util.Contance;
import com.example.bzc.myreader.util.SharePreferenceUtil;
import com.example.bzc.myreader.util.ThreadUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_radiogroup)
    RadioGroup radioGroup;

    @BindView(R.id.shop_radio)
    RadioButton shopRadio;

    @BindView(R.id.home_radio)
    RadioButton homeRadio;

    @BindView(R.id.mine_radio)
    RadioButton mineRadio;

    /**
     * Set in initFragment. Every tab switch builds its transaction from it.
     */
    FragmentManager manager;

    Fragment shopFragment;

    Fragment homeFragment;

    Fragment mineFragment;

    /**
     * The fragment currently shown. selectFragment hides it, so it must be set before the tab
     * listener can fire.
     */
    Fragment currentFragment;

    @Override
    public void init() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // initFragment must run before selectPage, because the listener relies on the manager and
        // currentFragment that initFragment sets.
        initFragment();
        selectPage();
        downLoadKeywords();
        getConfig();
    }

    private void initFragment() {
        homeFragment = new HomeFragment();
        shopFragment = new ShopFragment();
        mineFragment = new MineFragment();

        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // All three fragments are added once to the same container and are afterwards only hidden
        // or shown. Each one keeps its view and state across tab switches instead of being
        // recreated.
        transaction.add(R.id.main_layout, homeFragment).add(R.id.main_layout, shopFragment).add(R.id.main_layout, mineFragment);
        transaction.hide(shopFragment).hide(mineFragment).show(homeFragment).commit();
        // Seeding currentFragment here lets the first tab switch hide the home fragment.
        currentFragment = homeFragment;
    }

    //fragment跳转
    private void selectFragment(Fragment fragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show(fragment);
        transaction.hide(currentFragment);
        transaction.commit();
        // Updated only after the transaction is built, so the hide above still targets the
        // previous fragment. For example, with home shown, tapping shop shows shop, hides home,
        // and then records shop.
        currentFragment = fragment;
    }

    private void selectPage() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch colors the chosen tab green_tv and the other two
                // main_radio_unselected_color, then swaps the visible fragment. An id outside the
                // three cases changes nothing.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.home_radio:
                        homeRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        shopRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        mineRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        selectFragment(homeFragment);
                        break;
                    case R.id.shop_radio:
                        homeRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        shopRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        mineRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        selectFragment(shopFragment);
                        break;
                    case R.id.mine_radio:
                        homeRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        shopRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        mineRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        selectFragment(mineFragment);
                        break;
                }
            }
        });
    }

    private void downLoadKeywords() {
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_DOWNLOWD_KEYWORDS)
                .build();
        // The request is handed to ThreadUtil's executor. Its callback does only preference writes
        // and logging.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject object = JSON.parseObject(result);
                        // The cache is considered for update only when code is 0 and a data object
                        // is present. Otherwise the cached keywords stay as they are.
                        if (object.getInteger("code") == 0) {
                            JSONObject data = object.getJSONObject("data");
                            if (data != null) {
                                if (compareKeywordsVersion(data.getString("version"))) {
                                    // The whole data object is stored, version included, so the
                                    // next comparison can read the version back from this same
                                    // preference.
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), SharePreferenceUtil.KEY_WORDS, JSON.toJSONString(data));
                                    Log.i("下载热词", JSON.toJSONString(data));
                                }
                            }
                        }
                    }

                    // A failed download leaves the previous keywords cache untouched.
                    @Override
                    public void onFailed(String result) {

                    }
                });
            }
        });
    }

    /**
     * Returns true when the download should replace the cache, meaning nothing is cached yet or
     * the cached version differs. For example, cached "3" with new "3" gives false and no write,
     * while new "4" gives true and an overwrite.
     */
    private boolean compareKeywordsVersion(String newVersion) {
        String old = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), SharePreferenceUtil.KEY_WORDS);
        Log.i("热词版本", old);
        // TextUtils.isEmpty treats null as nothing cached, and that case falls through to true.
        if (!TextUtils.isEmpty(old)) {
            JSONObject jsonObject = JSON.parseObject(old);
            String oldVersion = jsonObject.getString("version");
            Log.i("热词版本", oldVersion);
            if (oldVersion.equals(newVersion)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share SDK, so that flows it started from
        // this activity receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void getConfig() {
        Map<String, Object> params = new HashMap<>();
        // The key tells the server which config to return. The reply's data is read as an array of
        // entries.
        params.put("key", "H5_YBAN_LINK");
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_CONFIG)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("配置项--" + result);
                        JSONObject object = JSON.parseObject(result);
                        if (object.getInteger("code") == 0) {
                            JSONArray array = object.getJSONArray("data");
                            if (array != null) {
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    // Only entries typed teacher are kept. Each is stored as a
                                    // preference named by its own key, with its url as the value.
                                    // For example, {type: teacher, key: K, url: U} sets preference
                                    // K to U, and entries of other types are skipped.
                                    if ("teacher".equals(item.getString("type"))) {
                                        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), item.getString("key"), item.getString("url"));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String result) {

                    }
                });
            }
        });
    }
}
