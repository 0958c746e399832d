/*
 * Goes from the mine tab of MainActivity to the help screen and checks every entry. Each row must
 * open WebViewActivity with the expected url and title, the phone row must start a dial intent,
 * and the back arrow must finish the screen.
 */
package com.example.bzc.myreader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.WebViewActivity;
import com.example.bzc.myreader.util.Contance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HelpAndFeedbackActivityTest extends AppTestCase {

    @Test
    public void mineTabOpensHelpWhoseEntriesOpenTheirPages() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        main.mineRadio.performClick();
        settle();
        main.findViewById(R.id.mine_help).performClick();
        // Robolectric records the started intent instead of launching the activity, so the test
        // builds the help activity from that intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpAndFeedbackActivity.class.getName(), opened.getComponent().getClassName());

        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class, opened).setup().get();
        assertEquals("帮助与反馈", ((TextView) help.findViewById(R.id.title)).getText().toString());
        // Each row holds a view id, the expected url constant and the expected title.
        Object[][] entries = {
                {R.id.ll_user_theak, Contance.WEB_URL_FEEDBACK, "问题反馈"},
                {R.id.ll_about_clesses, Contance.WEB_URL_CLASS, "班级"},
                {R.id.ll_about_breaking, Contance.WEB_URL_PASS, "通行帮书"},
                {R.id.ll_about_courses, Contance.WEB_URL_COURSE, "智慧课堂"},
                {R.id.ll_about_book, Contance.WEB_URL_BOOK, "赠书"},
                {R.id.ll_about_members, Contance.WEB_URL_AUTH, "账户认证"},
                {R.id.ll_other_issuse, Contance.WEB_URL_OTHER, "其他问题"}};
        for (Object[] e : entries) {
            help.findViewById((Integer) e[0]).performClick();
            settle(); // lets the debounced click handler take the next click
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            Intent web = shadowOf(help).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(e[1], web.getStringExtra("url"));
            assertEquals(e[2], web.getStringExtra("title"));
        }

        help.findViewById(R.id.ll_call_tel).performClick();
        settle();
        // The dial intent is recorded on the application rather than on the activity, so it is
        // read from there.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        help.findViewById(R.id.back_arrow).performClick();
        settle();
        // Back finishes the activity, and isFinishing reports that before the activity is
        // destroyed.
        assertTrue(help.isFinishing());
    }
}
