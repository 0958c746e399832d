package com.example.bzc.myreader.main;

import static org.junit.Assert.assertEquals;

import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void tabsSwitchWithTheirColours() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        activity.mineRadio.performClick();
        assertEquals(activity.getResources().getColor(R.color.green_tv), activity.mineRadio.getCurrentTextColor());
    }
}
