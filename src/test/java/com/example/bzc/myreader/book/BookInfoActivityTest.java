/*
 * Robolectric tests of BookInfoActivity against the book data of the test API server. They cover
 * the folded, expandable introduction, paged reviews with load-more, the write-review route for
 * qualified and unqualified books, and the fallbacks for a book with no reviews or an unknown id.
 * Helpers open a book with server replies held back until setup finishes, tap the first clickable
 * span of a text, and send a vertical drag. The tests wait on conditions over the activity's views
 * rather than on fixed delays.
 */
package com.example.bzc.myreader.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.model.BookVo;
import com.example.bzc.myreader.pass.PassTwoActivity;
import com.example.bzc.myreader.widget.TipDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookInfoActivityTest extends AppTestCase {

    /**
     * Runs the full setup lifecycle with the bookId extra and returns the activity; the caller
     * waits for the data itself.
     */
    private BookInfoActivity open(int bookId) {
        Intent intent = new Intent().putExtra("bookId", bookId);
        // The server (which answers under its own lock) answers after the first layout, as on a
        // phone: the introduction is folded by the measured width.
        synchronized (server) {
            return Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
        }
    }

    /**
     * Calls the first ClickableSpan directly instead of simulating a touch, then returns the text
     * as the span's handler left it. It throws if the text is not Spanned or has no clickable
     * span.
     */
    private static String tapSpan(TextView tv) {
        Spanned text = (Spanned) tv.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tv);
        return tv.getText().toString();
    }

    /** Both texts are folded; two taps on the introduction expand and fold it again. */
    private void assertIntroFoldsAndToggles(BookInfoActivity a) {
        // The expected full text is read from the first book in the server's own data, so the test
        // follows whatever that data holds.
        String content = server.data().getJSONArray("books").getJSONObject(0).getString("content");
        String folded = a.bookInstrTv.getText().toString();
        // The folded text must end with the ellipsis marker and start with the same 20 characters
        // as the full content, so it must be at least 20 characters long.
        assertTrue(folded.endsWith("……  查看全部") && content.startsWith(folded.substring(0, 20)));
        assertTrue(a.recommendReasonTv.getText().toString().endsWith("……  查看全部"));
        // The first tap shows the whole content followed by two spaces and 收起; the second tap
        // restores exactly the folded string.
        assertEquals(content + "  收起", tapSpan(a.bookInstrTv));
        assertEquals(folded, tapSpan(a.bookInstrTv));
    }

    @Test
    public void showsDetailsFoldableIntroAndPagedReviews() throws Exception {
        final BookInfoActivity a = open(1);
        // Waits for the title and a first page of 10 reviews; settle then lets layout and folding
        // finish.
        waitFor(() -> a.bookNameTv.getText().length() > 0 && a.recyclerView.getAdapter().getItemCount() == 10);
        settle();
        assertEquals("森林里的小邮差", a.bookNameTv.getText().toString());
        assertEquals("8 万字", a.bookWordsNumTv.getText().toString());
        assertIntroFoldsAndToggles(a);
        // Review 201 has two replies; only the recommended one is listed here.
        LinearLayout replies = a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_reply_layout);
        assertEquals(1, replies.getChildCount());
        assertEquals("回复：写得真好！", ((TextView) replies.getChildAt(0)).getText().toString());

        // The refresh layout's first child is the NestedScrollView. Scrolling it to the bottom of
        // its content makes the upward drag trigger load-more rather than a pull-down refresh.
        NestedScrollView scroll = (NestedScrollView) a.smartRefreshLayout.getChildAt(0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(a.smartRefreshLayout, 400, 100);
        // 10 + 2 = 12: the second page adds two reviews.
        waitFor(() -> a.recyclerView.getAdapter().getItemCount() == 12);
        // The next page is empty: load-more stops, and 暂无读后感 stays hidden over the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(a.smartRefreshLayout, 400, 100);
        settle();
        // With reviews already listed, an empty page must neither show the no-data view nor change
        // the count.
        assertEquals(View.GONE, a.tvNoData.getVisibility());
        assertEquals(12, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void introFoldsWhenTheDetailsArriveBeforeLayout() throws Exception {
        // Only create runs before the wait, so the details arrive before any layout pass. The rest
        // of the lifecycle follows, and folding must still happen once the width is known.
        ActivityController<BookInfoActivity> controller = Robolectric.buildActivity(BookInfoActivity.class,
                new Intent().putExtra("bookId", 1)).create();
        final BookInfoActivity a = controller.get();
        waitFor(() -> a.bookNameTv.getText().length() > 0);
        controller.start().postCreate(null).resume().visible();
        settle();
        assertIntroFoldsAndToggles(a);
    }

    @Test
    public void writeReviewPassTestAndBuy() throws Exception {
        // Book 1: the teacher qualifies, so 写读后感 opens the comment screen at once.
        final BookInfoActivity a = open(1);
        waitFor(() -> a.bookNameTv.getText().length() > 0);
        // The started intent appears only after a wait, so the route taken by the click is decided
        // asynchronously.
        a.findViewById(R.id.write_tv).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertCommentScreen(shadowOf(a).getNextStartedActivity(), "森林里的小邮差");
        // The pass button opens PassTwoActivity with the book id and the word count as a string: 8
        // for this book, whose words text is 8 万字.
        a.findViewById(R.id.pass_btn).performClick();
        Intent pass = shadowOf(a).getNextStartedActivity();
        assertEquals(PassTwoActivity.class.getName(), pass.getComponent().getClassName());
        assertEquals(1, pass.getIntExtra("bookId", 0));
        assertEquals("8", pass.getStringExtra("wordsNum"));
        a.findViewById(R.id.ll_go_shoping).performClick();

        // Book 2: not qualified, so the tip dialog shows; its 已读完 opens the screen anyway.
        final BookInfoActivity b = open(2);
        waitFor(() -> b.bookNameTv.getText().length() > 0);
        b.findViewById(R.id.write_tv).performClick();
        // Polls until the latest dialog is a showing TipDialog, because the tip appears
        // asynchronously after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(b).getNextStartedActivity());
        Button read = ShadowDialog.getLatestDialog().findViewById(R.id.button);
        assertEquals("已读完", read.getText().toString());
        read.performClick();
        // The button closes the dialog before the comment-screen intent is checked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertCommentScreen(shadowOf(b).getNextStartedActivity(), "星星湖的秘密");
    }

    /**
     * Checks the target class and, by its name, the BookVo passed under bookInfo.
     */
    private static void assertCommentScreen(Intent intent, String bookName) {
        assertEquals(BookCommentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bookName, ((BookVo) intent.getSerializableExtra("bookInfo")).getBookName());
    }

    @Test
    public void noReviewsAndUnknownBook() throws Exception {
        final BookInfoActivity a = open(3);
        // Book 3 has no reviews: the test waits for the no-data view, then expects an empty
        // adapter.
        waitFor(() -> a.tvNoData.getVisibility() == View.VISIBLE);
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        // A short introduction is shown whole, with nothing to tap.
        assertEquals("风车村的孩子们度过了一个难忘的夏天。", a.bookInstrTv.getText().toString());

        final BookInfoActivity b = open(99);
        // Unknown id 99: the server's reply ends in this toast text.
        waitFor(() -> "图书不存在".equals(ShadowToast.getTextOfLatestToast()));
        b.findViewById(R.id.pass_btn).performClick();
        // With no details loaded, the word count falls back to the string 0.
        assertEquals("0", shadowOf(b).getNextStartedActivity().getStringExtra("wordsNum"));
        settle(); // ButterKnife takes clicks again only after its next main-loop message
    }

    /** A finger drag from fromY to toY over the view. */
    public static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // All three events go to dispatchTouchEvent of v itself and share one down time, with the
        // move 50 ms and the up 100 ms later at x = 100. A fromY larger than toY is an upward
        // swipe.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
