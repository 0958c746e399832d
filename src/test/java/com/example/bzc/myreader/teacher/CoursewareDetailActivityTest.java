/*
 * Checks the courseware detail screen, which is opened with a wareId extra and counts as loaded
 * once tv_cost has text. send() taps download, types an address into the dialog and submits it.
 * Results are read from the latest toast and from server.data(), whose teacher points and sendings
 * list change only on a successful send. Ware 1 is sent and costs points; ware 2 is refused, and
 * the points stay where they were.
 */
package com.example.bzc.myreader.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.teacher.course.CoursewareDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CoursewareDetailActivityTest extends AppTestCase {

    private Activity open(int wareId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursewareDetailActivity.class);
        Activity activity = Robolectric.buildActivity(CoursewareDetailActivity.class, intent.putExtra("wareId", wareId)).setup().get();
        // tv_cost stays empty until the details response is applied, so text in it marks the load
        // as done.
        waitFor(() -> text(activity, R.id.tv_cost).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Enters the address in the download dialog and presses 发送. */
    private Dialog send(Activity activity, String email) throws Exception {
        activity.findViewById(R.id.download_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.courseware_email_et)).setText(email);
        dialog.findViewById(R.id.courseware_submit_btn).performClick();
        settle();
        return dialog;
    }

    @Test
    public void showsDetailsAndSendsToTheAddress() throws Exception {
        Activity activity = open(1);
        assertEquals("王晓华", text(activity, R.id.courseware_author));
        assertTrue(text(activity, R.id.courseware_des).contains("森林里的小邮差"));
        assertEquals("消耗5片阅芽", text(activity, R.id.tv_cost));
        // The cover and content images arrive after the text fields, so they are awaited on their
        // own.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_cover)).getDrawable() != null
                && ((ImageView) activity.findViewById(R.id.iv_content)).getDrawable() != null);

        Dialog dialog = send(activity, "teacher@school.example");
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // The shown cost of 5 is taken off the teacher's points, leaving 95.
        assertEquals(95, server.data().getJSONObject("teacher").getIntValue("points"));
        assertEquals("teacher@school.example", server.data().getJSONArray("sendings").getJSONObject(0).getString("email"));
    }

    @Test
    public void leavingBeforeTheDetailsArriveIsSafe() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursewareDetailActivity.class);
        ActivityController<CoursewareDetailActivity> controller;
        // Setup, pause, stop and destroy all run inside synchronized (server). settle then lets
        // the late response be handled, and tv_cost must still be empty with no exception
        // escaping.
        synchronized (server) { // the details arrive after the screen is gone
            controller = Robolectric.buildActivity(CoursewareDetailActivity.class, intent.putExtra("wareId", 1)).setup();
            controller.pause().stop().destroy();
        }
        settle();
        assertEquals("", text(controller.get(), R.id.tv_cost));
    }

    @Test
    public void refusesBadAddressesAndReportsTooFewPoints() throws Exception {
        Activity activity = open(2);
        // An address with no dot after the @ part is refused on the device: a toast, the dialog
        // left open and no sending recorded.
        Dialog dialog = send(activity, "teacher@school");
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(server.data().getJSONArray("sendings").isEmpty());

        // A valid address for ware 2 reaches the server, which refuses it, and the points stay at
        // 100.
        send(activity, "teacher@school.example");
        waitFor(() -> "阅芽不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, server.data().getJSONObject("teacher").getIntValue("points"));
        // The back arrow must finish the activity.
        activity.findViewById(R.id.back_arrow).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }
}
