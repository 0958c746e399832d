/*
 * Drives the main screen on top of AppTestCase. A click on any of the three tab radios must show
 * only its fragment, leave the other two GONE, and colour only that radio green. Startup must
 * write the keywords object and the teacher home URL from server.data() into shared preferences.
 * Stored keywords must be kept when their version matches the server's and replaced when it
 * differs.
 */
package com.example.bzc.myreader.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestCase {

    /**
     * Reads back what the activity wrote to shared preferences; the tests treat an empty string as
     * not yet written.
     */
    private String stored(MainActivity activity, String key) {
        return SharePreferenceUtil.getStringValue(activity, key);
    }

    @Test
    public void tabsSwitchByShowAndHideWithTheirColours() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        RadioButton[] radios = {activity.homeRadio, activity.shopRadio, activity.mineRadio};
        Fragment[] tabs = {activity.homeFragment, activity.shopFragment, activity.mineFragment};
        int green = activity.getResources().getColor(R.color.green_tv);
        int grey = activity.getResources().getColor(R.color.main_radio_unselected_color);
        // The order 0, 1, 2, 0 visits every tab and then returns to the first, so a fragment that
        // was hidden earlier must become visible again.
        for (int checked : new int[]{0, 1, 2, 0}) {
            radios[checked].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) {
                assertEquals(i == checked ? green : grey, radios[i].getCurrentTextColor());
                assertEquals(i == checked ? View.VISIBLE : View.GONE, tabs[i].getView().getVisibility());
            }
        }
    }

    @Test
    public void storesKeywordsAndTeacherConfig() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Both keys are awaited together because both are asserted; student_home must stay empty
        // after the same startup.
        waitFor(() -> !stored(activity, "key_words").isEmpty() && !stored(activity, "teacher_home").isEmpty());
        assertEquals(server.data().getJSONObject("keywords"), JSON.parseObject(stored(activity, "key_words")));
        assertEquals("https://m.readapp.example/#/teacher/home", stored(activity, "teacher_home"));
        assertEquals("", stored(activity, "student_home"));
    }

    @Test
    public void keywordsAreReplacedOnlyWhenTheirVersionChanged() throws Exception {
        // Version 3 equals the server keywords' version, so the first launch must leave this
        // string exactly as it is. The second launch stores version 2 and expects the server copy
        // to replace it.
        String same = "{\"version\":\"3\",\"words\":[\"旧词\"]}";
        SharePreferenceUtil.setStringValue(RuntimeEnvironment.getApplication(), "key_words", same);
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        // A written teacher_home shows that the startup requests have answered; settle then gives
        // any keywords write time to land before the comparison.
        waitFor(() -> !stored(first, "teacher_home").isEmpty());
        settle();
        assertEquals(same, stored(first, "key_words"));

        SharePreferenceUtil.setStringValue(first, "key_words", "{\"version\":\"2\",\"words\":[\"旧词\"]}");
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> JSON.parseObject(stored(second, "key_words")).getString("version").equals("3"));
        assertEquals(server.data().getJSONObject("keywords"), JSON.parseObject(stored(second, "key_words")));
    }
}
