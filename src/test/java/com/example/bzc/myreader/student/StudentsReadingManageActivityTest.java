/*
 * Exercises the class review list, which loads reviews in pages of 10 inside a SmartRefreshLayout.
 * Each row has a name, the comment, a nested reply list and two check boxes, one for praise and
 * one for replying. Tests click row views and read the effect back from server.data(), where
 * review() finds a review by commendId and praisedByTeacher() looks for 9001 in its praises. Row
 * positions 0 to 3 map to reviews 201 to 204.
 */
package com.example.bzc.myreader.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.example.bzc.myreader.book.BookInfoActivityTest.drag;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.book.BookInfoActivity;
import com.example.bzc.myreader.classes.ClassDetailActivity;
import com.example.bzc.myreader.model.ClassVo;
import com.example.bzc.myreader.widget.CustomDialog;
import com.example.bzc.myreader.widget.ReleaseTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The 2000dp-tall screen lets the RecyclerView bind many rows at once.
 * findViewHolderForAdapterPosition returns null for a row that is not laid out, and row() would
 * then throw.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class StudentsReadingManageActivityTest extends AppTestCase {

    private StudentsReadingManageActivity open(int classId) throws Exception {
        Intent intent = new Intent().putExtra("classId", classId);
        final StudentsReadingManageActivity a = Robolectric.buildActivity(StudentsReadingManageActivity.class, intent).setup().get();
        // Returns once the first page is in the adapter or the empty layout shows, so the same
        // helper serves class 101 with reviews and class 102 with none.
        waitFor(() -> a.recyclerView.getAdapter().getItemCount() > 0 || a.llEmpty.getVisibility() == View.VISIBLE);
        settle();
        return a;
    }

    private static View row(StudentsReadingManageActivity a, int position) {
        return a.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView replies(View row) {
        return row.findViewById(R.id.comment_reply_rv);
    }

    @Test
    public void listsTheClassReviewsPagedWithReplies() throws Exception {
        ClassVo classInfo = new ClassVo();
        classInfo.setId(101);
        classInfo.setClassName("三年级一班");
        ClassDetailActivity classPage = Robolectric.buildActivity(ClassDetailActivity.class,
                new Intent().putExtra("classInfo", classInfo)).setup().get();
        // Entering through the class page checks that its reading-manage entry starts this screen
        // with an intent carrying class 101.
        classPage.findViewById(R.id.class_reading_manage).performClick();
        Intent intent = shadowOf(classPage).getNextStartedActivity();
        final StudentsReadingManageActivity a = Robolectric.buildActivity(StudentsReadingManageActivity.class, intent).setup().get();
        // The first page holds 10 reviews.
        waitFor(() -> a.recyclerView.getAdapter().getItemCount() == 10);
        settle();
        View first = row(a, 0);
        assertEquals("王小明", text(first, R.id.name_tv));
        assertEquals("阿棕真勇敢，我也想像他一样坚持到底。@《森林里的小邮差》", text(first, R.id.comment_tv));
        assertEquals(2, replies(first).getAdapter().getItemCount());
        assertEquals("点赞", text(first, R.id.cb_praise_radio));
        assertEquals("点评", text(first, R.id.cb_reading));

        // Scrolling to the last loaded row lets an upward drag from y 1000 to 200 load the next
        // page, which brings the count to 12.
        a.recyclerView.scrollToPosition(9);
        settle();
        drag(a.smartRefreshLayout, 1000, 200);
        waitFor(() -> a.recyclerView.getAdapter().getItemCount() == 12);
        // Advances the main looper two seconds so delayed work left by the load-more has run
        // before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.recyclerView.scrollToPosition(0);
        settle();
        // A downward drag at the top refreshes from page 1, so the count drops from 12 back to the
        // first 10.
        drag(a.smartRefreshLayout, 200, 1000);
        waitFor(() -> a.recyclerView.getAdapter().getItemCount() == 10);
    }

    @Test
    public void praiseAndCancelPraise() throws Exception {
        final StudentsReadingManageActivity a = open(101);
        // Row 0 is review 201; the click must add 9001 to its praises on the server and change the
        // label.
        checkBox(a, 0, R.id.cb_praise_radio).performClick();
        waitFor(() -> "已赞".equals(text(row(a, 0), R.id.cb_praise_radio)));
        assertTrue(praisedByTeacher(201));
        // Review 203 is praised already: a click cancels.
        assertEquals("已赞", text(row(a, 2), R.id.cb_praise_radio));
        checkBox(a, 2, R.id.cb_praise_radio).performClick();
        waitFor(() -> "点赞".equals(text(row(a, 2), R.id.cb_praise_radio)));
        assertFalse(praisedByTeacher(203));
        // Praised meanwhile elsewhere: the server's message shows and the row stays as it was.
        review(204).getJSONArray("praises").add(9001);
        checkBox(a, 3, R.id.cb_praise_radio).performClick();
        waitFor(() -> "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点赞", text(row(a, 3), R.id.cb_praise_radio));
    }

    @Test
    public void replyThroughTheInputDialogOnce() throws Exception {
        final StudentsReadingManageActivity a = open(101);
        // Row 0 has no reply from 9001, so its reply box opens the input dialog fragment tagged
        // input.
        checkBox(a, 0, R.id.cb_reading).performClick();
        DialogFragment input = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("input");
        ((EditText) input.getDialog().findViewById(R.id.input_et)).setText(" 读得很认真 ");
        // The padded text is expected back trimmed as the newest reply.
        input.getDialog().findViewById(R.id.input_send_btn).performClick();
        // Row 0 starts with 2 replies, so the new one lands at index 2 and the count becomes 3.
        waitFor(() -> "已评".equals(text(row(a, 0), R.id.cb_reading)) && replies(row(a, 0)).getAdapter().getItemCount() == 3);
        RecyclerView replies = replies(row(a, 0));
        assertEquals("读得很认真", text(replies.findViewHolderForAdapterPosition(2).itemView, R.id.comment_tv));
        // Review 202 has the teacher's reply already: the tip shows instead of the input box.
        checkBox(a, 1, R.id.cb_reading).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReleaseTipDialog && ShadowDialog.getLatestDialog().isShowing());
        // The box is still checked after the click, and no input fragment is added.
        assertTrue(checkBox(a, 1, R.id.cb_reading).isChecked());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("input"));
    }

    @Test
    public void deleteAReplyAfterConfirming() throws Exception {
        final StudentsReadingManageActivity a = open(101);
        // Loading page 2 first makes the list 12 long before the delete.
        a.recyclerView.scrollToPosition(9);
        settle();
        drag(a.smartRefreshLayout, 1000, 200);
        waitFor(() -> a.recyclerView.getAdapter().getItemCount() == 12);
        a.recyclerView.scrollToPosition(0);
        settle();
        RecyclerView replies = replies(row(a, 1));
        // Review 202 holds one reply on the server, shown as the first child of its reply list.
        assertEquals("感受很真挚，继续加油！", text(replies.getChildAt(0), R.id.comment_tv));
        replies.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses, so the server still holds that one reply.
        confirm.findViewById(R.id.custom_negative_btn).performClick();
        assertFalse(confirm.isShowing());
        settle();
        assertEquals(1, review(202).getJSONArray("replies").size());
        replies.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        confirm.findViewById(R.id.custom_positive_btn).performClick();
        // After the positive button the emptied reply list of row 1 is hidden, and its reply box
        // goes back to the unreplied label.
        waitFor(() -> replies(row(a, 1)).getVisibility() == View.GONE);
        assertEquals("点评", text(row(a, 1), R.id.cb_reading));
        assertEquals(0, review(202).getJSONArray("replies").size());
        // The reload starts again from page 1 instead of appending the last page again.
        assertEquals(10, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void bookNameOpensTheBookAndEmptyClass() throws Exception {
        StudentsReadingManageActivity a = open(101);
        TextView comment = row(a, 2).findViewById(R.id.comment_tv);
        Spanned text = (Spanned) comment.getText();
        // The comment is a Spanned whose first ClickableSpan covers the trailing @《book》 text; its
        // click must start BookInfoActivity with bookId 2.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("@《星星湖的秘密》", text.subSequence(text.getSpanStart(spans[0]), text.length()).toString());
        spans[0].onClick(comment);
        Intent book = shadowOf(a).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(2, book.getIntExtra("bookId", 0));

        // Class 102 has no reviews, so the empty layout is shown in place of the refresh layout.
        StudentsReadingManageActivity empty = open(102);
        assertEquals(View.VISIBLE, empty.llEmpty.getVisibility());
        assertEquals(View.GONE, empty.smartRefreshLayout.getVisibility());
    }

    private static CheckBox checkBox(StudentsReadingManageActivity a, int position, int id) {
        return row(a, position).findViewById(id);
    }

    /**
     * Converting praises to Long lets contains match 9001L whichever integer type the JSON parser
     * produced.
     */
    private boolean praisedByTeacher(int id) {
        return review(id).getJSONArray("praises").toJavaList(Long.class).contains(9001L);
    }

    /**
     * Linear search of the reviews in server.data() by commendId; an unknown id yields null, and
     * the callers' getJSONArray call would then throw.
     */
    private JSONObject review(int id) {
        for (Object r : server.data().getJSONArray("reviews")) {
            if (((JSONObject) r).getIntValue("commendId") == id) {
                return (JSONObject) r;
            }
        }
        return null;
    }
}
