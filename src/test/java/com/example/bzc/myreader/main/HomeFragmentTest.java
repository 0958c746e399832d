/*
 * Robolectric tests of the home tab of MainActivity against the test API server. Each scenario
 * edits the server data first. start then launches the activity and waits for the book count and a
 * given number of class rows. Helpers click and idle, read a view inside a row, take the next
 * started intent, count and tap guide overlays on the decor view, reload by switching tabs, and
 * give the classes to another owner. The tests cover the home texts, banner routing, accepting and
 * rejecting transfers, empty lists, the targets for each teacher status, and the one-time guides
 * stored in preferences.
 */
package com.example.bzc.myreader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.WebViewActivity;
import com.example.bzc.myreader.book.TotalBookListActivity;
import com.example.bzc.myreader.classes.ClassDetailActivity;
import com.example.bzc.myreader.classes.CreateClassActivity;
import com.example.bzc.myreader.main.message.MessageCenterActivity;
import com.example.bzc.myreader.main.service.TeacherSeviceActivity;
import com.example.bzc.myreader.model.ClassVo;
import com.example.bzc.myreader.teacher.TeacherAuthActivity;
import com.example.bzc.myreader.util.Contance;
import com.example.bzc.myreader.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A tall screen lets all three class rows be laid out at once, so recyclerView.getChildCount
 * counts every row.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class HomeFragmentTest extends AppTestCase {
    /**
     * Kept so a test can drive the lifecycle again, as the banner test does from pause through
     * resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    /** Starts the app as the launcher does and waits for the home data and the class list. */
    private void start(int status, int rows) throws Exception {
        // The status is written before launch, so the first teacher request already returns it.
        server.data().getJSONObject("teacher").put("authenticationTeacher", status);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        home = (HomeFragment) activity.homeFragment;
        // Counts laid-out children of the recycler, not adapter items, so start(1, 0) waits for an
        // empty list.
        waitFor(() -> home.onlineBookNum.length() > 0 && home.recyclerView.getChildCount() == rows);
    }

    private void click(View view) {
        view.performClick();
        // The idle runs what the click posted to the main looper, such as a dialog being shown,
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i, int id) {
        return home.recyclerView.getChildAt(i).findViewById(id);
    }

    private Intent next() {
        // Removes the intent it returns, so a second call with no new start gives null; the null
        // checks depend on this.
        return shadowOf(activity).getNextStartedActivity();
    }

    private int guides() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int n = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // A guide overlay is recognised only by a class name under the com.binioter package,
            // added straight to the decor view.
            n += decor.getChildAt(i).getClass().getName().startsWith("com.binioter") ? 1 : 0;
        }
        return n;
    }

    private void tapGuide() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Taps the last-added decor child, which is where the newest guide sits while one is
        // showing.
        click(decor.getChildAt(decor.getChildCount() - 1));
    }

    @Test
    public void showsHomeDataAndClasses() throws Exception {
        start(1, 3);
        // The texts follow the server data: two unread messages and three books online.
        assertEquals("你有2条未读消息，请查看", home.messagePromptTv.getText().toString());
        assertEquals(View.VISIBLE, home.messagePromptTv.getVisibility());
        assertEquals("已上线3本", home.onlineBookNum.getText().toString());
        assertEquals("邀请教师", home.authTv.getText().toString());
        assertEquals("赠阅芽", home.authTipTv.getText().toString());
        // With classes present, the create-class scroll view stays hidden.
        assertEquals(View.GONE, home.scrollView.getVisibility());
        // Row 0 is a pending transfer whose button reads 是否接收; the two owned classes read 查看.
        String[][] expected = {{"四年级三班", "是否接收"}, {"三年级一班", "查看"}, {"三年级二班", "查看"}};
        // Row 1's red point appears after the rows, so the test waits for it before the loop.
        waitFor(() -> row(1, R.id.iv_red_point).getVisibility() == View.VISIBLE);
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], ((TextView) row(i, R.id.item_home_class_name)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row(i, R.id.item_home_btn)).getText().toString());
        }
        assertEquals(View.GONE, row(2, R.id.iv_red_point).getVisibility());
    }

    @Test
    public void bannerShowsImagesAndRoutesClicksByLink() throws Exception {
        // Adds a second banner whose link leads to the shop intent rather than to WebViewActivity,
        // so both click routes are exercised.
        JSONObject wx = new JSONObject();
        wx.put("bannerUrl", server.baseUrl() + "img/banner1.png");
        wx.put("link", "https://weidianshop.example/s");
        server.data().getJSONArray("banners").add(wx);
        start(1, 3);
        ImageView image = (ImageView) home.banner.getChildAt(0);
        waitFor(() -> image.getDrawable() != null);
        click(home.banner);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.readapp.example/#/activity", web.getStringExtra("url"));
        assertEquals("暑期阅读活动", web.getStringExtra("title"));

        // Three seconds of main-looper time move the banner on to the next image before the next
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> image.getDrawable() != null);
        click(home.banner);
        Intent shop = next();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals(Contance.SHOP_URL, shop.getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(home.banner);
        assertNull(next());

        // back to the app, and the banners are gone: a tap on the banner opens nothing
        server.data().getJSONArray("banners").clear();
        controller.pause().stop().restart().start().resume();
        settle();
        click(home.banner);
        assertNull(next());
    }

    @Test
    public void acceptsATransferFromThePopup() throws Exception {
        start(1, 3);
        // Row 0 is the transfer, so its button opens classPopWindow instead of a screen.
        click(row(0, R.id.item_home_btn));
        PopupWindow pop = home.classPopWindow;
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.pop_accept_btn));
        waitFor(() -> "查看".equals(((TextView) row(0, R.id.item_home_btn)).getText().toString()));
        // After the accept, the server records the current teacher, id 9001, as owner of the third
        // class in its list.
        assertEquals(9001, server.data().getJSONArray("classes").getJSONObject(2).getIntValue("ownerId"));
        // The popup always dismisses itself after a button click, whatever the request does.
        assertFalse(pop.isShowing());
    }

    /** The teacher's classes go to another owner; the pending transfers may go too. */
    private void takeAwayTheClasses(boolean transfersToo) {
        // Setting ownerId to 1 gives every class another owner, so none of them counts as the
        // teacher's.
        for (Object c : server.data().getJSONArray("classes")) {
            ((JSONObject) c).put("ownerId", 1);
        }
        if (transfersToo) {
            server.data().getJSONArray("transfers").clear();
        }
    }

    @Test
    public void rejectingTheLastRowBringsBackTheCreateView() throws Exception {
        // Only the pending transfer remains, so start waits for one row.
        takeAwayTheClasses(false);
        start(1, 1);
        assertEquals(View.VISIBLE, home.classListLayout.getVisibility());
        click(row(0, R.id.item_home_btn));
        click(home.classPopWindow.getContentView().findViewById(R.id.pop_reject_btn));
        waitFor(() -> home.scrollView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.classListLayout.getVisibility());
        // Status 2 on the server's transfer record marks the rejection.
        assertEquals(2, server.data().getJSONArray("transfers").getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void reloadWithNoClassesLeftBringsBackTheCreateView() throws Exception {
        start(1, 3);
        // The data changes after the first load, so only a reload can see the empty list.
        takeAwayTheClasses(true);
        reloadClasses();
        waitFor(() -> home.scrollView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.classListLayout.getVisibility());
        // The has_classes flag is cleared once the list comes back empty.
        assertFalse(SharePreferenceUtil.getBooleanValue(activity, "has_classes"));
    }

    @Test
    public void eachTargetOfACertifiedTeacherOpensItsScreen() throws Exception {
        start(1, 3);
        // Waits until the teacher_home preference is stored, so the clicks run after the home data
        // has been saved.
        waitFor(() -> !SharePreferenceUtil.getStringValue(activity, "teacher_home").isEmpty());
        click(home.messagePromptTv);
        assertEquals(MessageCenterActivity.class.getName(), next().getComponent().getClassName());
        click(home.bookLayout);
        assertEquals(TotalBookListActivity.class.getName(), next().getComponent().getClassName());
        click(home.getView().findViewById(R.id.teacher_example));
        Intent example = next();
        assertEquals("https://m.readapp.example/#/teacher/home", example.getStringExtra("url"));
        assertEquals("榜样教师", example.getStringExtra("title"));
        click(home.getView().findViewById(R.id.teacher_service));
        assertEquals(TeacherSeviceActivity.class.getName(), next().getComponent().getClassName());
        click(home.getView().findViewById(R.id.home_guide)); // the WeChat shop: no screen of ours
        assertNull(next());
        click(home.getView().findViewById(R.id.home_create_class_tv));
        Intent create = next();
        assertEquals(CreateClassActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(1, create.getIntExtra("classType", 0));
        click(home.authLayout);
        Intent invite = next();
        assertEquals(WebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("邀请教师记录", invite.getStringExtra("title"));

        // Row 1 is an owned class, id 101, so its button opens the class detail with its ClassVo.
        click(row(1, R.id.item_home_btn));
        Intent detail = next();
        assertEquals(101, ((ClassVo) detail.getSerializableExtra("classInfo")).getId());
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void cardAndCreateClassFollowTheStatus() throws Exception {
        // status 2: under review, both open the urgent dialog, whose 确定 opens the phone dialog
        start(2, 3);
        assertEquals("教师认证", home.authTv.getText().toString());
        // For status 2 the card's background is the examine mipmap.
        assertEquals(R.mipmap.bg_auth_examine, shadowOf(home.authLayout.getBackground()).getCreatedFromResId());
        click(home.authLayout);
        Dialog urgent = ShadowDialog.getLatestDialog();
        assertEquals("教师认证审核中您可拨打电话加急审核", ((TextView) urgent.findViewById(R.id.custom_content_tv)).getText().toString());
        // 确定 closes the urgent dialog and opens the phone dialog, which the test identifies by its
        // call button.
        click(urgent.findViewById(R.id.custom_positive_btn));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.phone_call_btn));
        assertFalse(urgent.isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The create button shows the same urgent dialog instance again instead of building a new
        // one.
        click(home.createClassBtn);
        assertTrue(urgent == ShadowDialog.getLatestDialog() && urgent.isShowing());
        assertNull(next());
        // No guide is shown to a teacher whose status is 2.
        assertEquals(0, guides());

        // status 0 and 3: the card opens the certification; creating a class asks for it first
        String[] texts = {"教师认证", null, null, "审核失败"};
        for (int status : new int[]{0, 3}) {
            // Each status relaunches the activity against the same server.
            start(status, 3);
            assertEquals(texts[status], home.authTv.getText().toString());
            assertEquals("组织阅读", home.authTipTv.getText().toString());
            click(home.authLayout);
            assertEquals(TeacherAuthActivity.class.getName(), next().getComponent().getClassName());
            click(home.createClassBtn);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("创建班级需要经过教师认证", ((TextView) dialog.findViewById(R.id.custom_content_tv)).getText().toString());
            click(dialog.findViewById(R.id.custom_positive_btn));
            assertEquals(TeacherAuthActivity.class.getName(), next().getComponent().getClassName());
            assertFalse(dialog.isShowing());
        }
    }

    /** Switches to another tab and back, which reloads the class list. */
    private void reloadClasses() throws Exception {
        // Leaving for the mine tab and coming back triggers the reload; settle then lets its
        // requests finish.
        click(activity.mineRadio);
        click(activity.homeRadio);
        settle();
    }

    @Test
    public void guidesShowOnceForACertifiedTeacher() throws Exception {
        // The classes may arrive before the status; a reload after it is sure to see the status.
        // with classes: the book guide, then the invite guide
        start(1, 3);
        reloadClasses();
        waitFor(() -> guides() == 1);
        // Guides show one at a time: the first tap replaces this one with the next, and the second
        // tap leaves none.
        tapGuide();
        assertEquals(1, guides());
        tapGuide();
        assertEquals(0, guides());
        // home_guide records that the sequence was seen, so a later reload shows no guide.
        assertTrue(SharePreferenceUtil.getBooleanValue(activity, "home_guide"));
        reloadClasses();
        waitFor(() -> home.recyclerView.getChildCount() == 3);
        assertEquals(0, guides());

        // no classes: create-class, book and invite guides; the flags stop them later
        takeAwayTheClasses(true);
        // The flag is reset so the run with no classes can show the book and invite guides again.
        SharePreferenceUtil.setBooleanValue(activity, "home_guide", false);
        start(1, 0);
        settle();
        reloadClasses();
        waitFor(() -> guides() == 1);
        tapGuide();
        // Three guides follow in turn here, so after two taps the third is still showing.
        tapGuide();
        assertEquals(1, guides());
        tapGuide();
        assertEquals(0, guides());
        // create_class_guide keeps the first guide from coming back on later loads.
        assertTrue(SharePreferenceUtil.getBooleanValue(activity, "create_class_guide"));
        reloadClasses();
        assertEquals(0, guides());
    }
}
