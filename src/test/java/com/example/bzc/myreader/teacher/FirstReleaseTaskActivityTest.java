/*
 * Tests the task release form for class 101 with two books, the first given by bookId 1 and the
 * second only by dataId 1003. open(null) starts a new task, while open(job) adds taskType 2 and a
 * JobVo so that a task is edited. The helpers fill the title and requirement, pick an end date
 * through the picker dialog, and submit. A good submit must finish the form and start
 * ClassDetailActivity for class 101, and the saved job is then read from the jobs in
 * server.data().
 */
package com.example.bzc.myreader.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.classes.ClassDetailActivity;
import com.example.bzc.myreader.model.BookVo;
import com.example.bzc.myreader.model.ClassVo;
import com.example.bzc.myreader.model.JobVo;
import com.example.bzc.myreader.teacher.task.FirstReleaseTaskActivity;
import com.example.bzc.myreader.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class FirstReleaseTaskActivityTest extends AppTestCase {

    private Activity open(JobVo job) {
        ClassVo classInfo = new ClassVo();
        classInfo.setId(101);
        ArrayList<BookVo> books = new ArrayList<>();
        books.add(new BookVo());
        books.add(new BookVo());
        books.get(0).setBookId(1);
        books.get(1).setDataId(1003); // no bookId: its dataId is sent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstReleaseTaskActivity.class)
                .putExtra("classInfo", classInfo).putExtra("books", books).putExtra("releaseType", 2);
        if (job != null) {
            intent.putExtra("taskType", 2).putExtra("jobVo", job);
        }
        return Robolectric.buildActivity(FirstReleaseTaskActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, so an empty or blank value can be submitted to reach the validation
     * toasts.
     */
    private static void fill(Activity a, String title, String requirement) {
        ((TextView) a.findViewById(R.id.task_title)).setText(title);
        ((TextView) a.findViewById(R.id.task_requirement)).setText(requirement);
    }

    /** Idling lets ButterKnife's debouncing take the next tap. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the end-date picker, sets the day and confirms. */
    private static void pickEnd(Activity a, Calendar day) {
        click(a, R.id.task_endtime_layout);
        // The Calendar month passed to updateDate is zero-based, as DatePicker expects, so
        // GregorianCalendar(2099, 0, 4) means 4 January.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.time_picker))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.time_confirm_btn).performClick();
    }

    /**
     * Today shifted by the given number of days; fromToday(-1) gives yesterday for the past-date
     * check.
     */
    private static Calendar fromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private void submitAndExpectClassPage(Activity a) throws Exception {
        click(a, R.id.first_submit);
        // Waits for the form to finish before reading the intent it started.
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, ((ClassVo) next.getSerializableExtra("classInfo")).getId());
    }

    @Test
    public void createsTaskWithDateRange() throws Exception {
        Activity a = open(null);
        fill(a, "春季共读", "每天读十页");
        ((CheckBox) a.findViewById(R.id.task_checkbox)).setChecked(true);
        String today = Util.dateFormat(fromToday(0).getTime(), "yyyy-MM-dd");
        String end = Util.dateFormat(fromToday(3).getTime(), "yyyy-MM-dd");
        pickEnd(a, fromToday(3));
        // Only the pattern is checked here, since the day count of a range built from today is not
        // fixed in the test.
        assertTrue(text(a, R.id.task_time).matches("任务共计\\d+天"));
        submitAndExpectClassPage(a);

        // The server already holds one job at index 0, so the new task is read at index 1; its
        // start is today and its end three days later.
        JSONObject job = server.data().getJSONArray("jobs").getJSONObject(1);
        assertEquals("春季共读", job.getString("name"));
        assertEquals(today, job.getString("startTime"));
        assertEquals(end, job.getString("endTime"));
        // bookIds keep the order of the books extra.
        assertEquals("[1,1003]", job.getJSONArray("bookIds").toJSONString());
        assertEquals(2, job.getIntValue("type"));
    }

    /** Job 701, starting on 2099-01-05. */
    private static JobVo job(String end) {
        JobVo job = new JobVo();
        job.setJobId(701);
        job.setTitle("寒假共读");
        job.setDescription("每天阅读二十分钟");
        job.setScheduleStartTime("2099-01-05T00:00:00");
        job.setScheduleEndTime(end);
        return job;
    }

    @Test
    public void editFillsTheFormAndUpdatesTheTask() throws Exception {
        // Editing fills the form with the date part of the job's times; 5 to 8 January gives the 3
        // days shown.
        Activity a = open(job("2099-01-08T00:00:00"));
        assertEquals("寒假共读", text(a, R.id.task_title));
        assertEquals("每天阅读二十分钟", text(a, R.id.task_requirement));
        assertEquals("2099-01-05", text(a, R.id.task_starttime));
        assertEquals("2099-01-08", text(a, R.id.task_endtime));
        assertEquals("任务共计3天", text(a, R.id.task_time));

        // 4 January is before the 5 January start, so the pick is refused and the old end is kept.
        pickEnd(a, new GregorianCalendar(2099, 0, 4)); // before the start
        assertEquals("请选择合适的日期", ShadowToast.getTextOfLatestToast());
        assertEquals("2099-01-08", text(a, R.id.task_endtime));
        pickEnd(a, new GregorianCalendar(2099, 0, 10));
        // 5 to 10 January gives 5 days.
        assertEquals("任务共计5天", text(a, R.id.task_time));

        fill(a, "寒假共读（改）", "每天阅读二十分钟");
        submitAndExpectClassPage(a);
        // The edited job is the one already at index 0; its start date is unchanged, and only the
        // name and end change.
        JSONObject saved = server.data().getJSONArray("jobs").getJSONObject(0);
        assertEquals("寒假共读（改）", saved.getString("name"));
        assertEquals("2099-01-05", saved.getString("startTime"));
        assertEquals("2099-01-10", saved.getString("endTime"));
    }

    @Test
    public void editOfAJobWithoutAnEndCountsFromItsStart() throws Exception {
        // With no end, only the start field is filled; picks are still compared against 5 January,
        // and 5 to 8 January counts 3 days.
        Activity a = open(job(null));
        assertEquals("2099-01-05", text(a, R.id.task_starttime));
        pickEnd(a, new GregorianCalendar(2099, 0, 4)); // before the start
        assertEquals("请选择合适的日期", ShadowToast.getTextOfLatestToast());
        pickEnd(a, new GregorianCalendar(2099, 0, 8));
        assertEquals("任务共计3天", text(a, R.id.task_time));
    }

    @Test
    public void refusesIncompleteFormsAndPastEndDays() throws Exception {
        Activity a = open(null);
        fill(a, "", "每天读十页");
        click(a, R.id.first_submit);
        assertEquals("请填写任务名称", ShadowToast.getTextOfLatestToast());
        fill(a, "春季共读", " ");
        click(a, R.id.first_submit);
        assertEquals("请填写任务要求", ShadowToast.getTextOfLatestToast());

        fill(a, "春季共读", "每天读十页");
        ((CheckBox) a.findViewById(R.id.task_checkbox)).setChecked(true);
        // Yesterday is before today's start, so the pick is refused, task_time stays empty, and
        // the submit then reports the missing end.
        pickEnd(a, fromToday(-1));
        assertEquals("请选择合适的日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.task_time));
        click(a, R.id.first_submit);
        assertEquals("请设置任务结束时间", ShadowToast.getTextOfLatestToast());
        settle();
        // A refused submit must leave the form open, its button clickable again and the server
        // with its single job.
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.first_submit).isClickable());
        assertEquals(1, server.data().getJSONArray("jobs").size());
    }
}
