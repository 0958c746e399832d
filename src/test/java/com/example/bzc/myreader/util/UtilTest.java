/*
 * Robolectric tests that fix how Util compares, formats and parses dates, checks e-mail addresses,
 * names and phone numbers, and builds FileProvider URIs, and that TipDialog closes from its cancel
 * icon. The date cases are built from the current clock through shifted, so they pass on any day.
 */
package com.example.bzc.myreader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.example.bzc.myreader.AppTestCase;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.widget.TipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class UtilTest extends AppTestCase {

    private static Date shifted(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return c.getTime();
    }

    @Test
    public void datesCompareByDayAndParseWithFallback() {
        // Formatting today by day and parsing it back gives today's midnight, which is already
        // past, so this passes only if validDate compares calendar days and not instants.
        Date midnight = Util.parseDate(Util.dateFormat(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
        assertTrue(Util.validDate(midnight));
        assertTrue(Util.validDate(shifted(Calendar.DAY_OF_MONTH, 1)));
        assertTrue(Util.validDate(Util.parseDate((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01", "yyyy-MM-dd")));
        assertFalse(Util.validDate(shifted(Calendar.DAY_OF_MONTH, -1)));
        assertFalse(Util.validDate(shifted(Calendar.MONTH, -1)));
        assertFalse(Util.validDate(shifted(Calendar.YEAR, -1)));

        // futureDate works below the level of a day: five seconds ahead counts as future and five
        // seconds back does not.
        assertTrue(Util.futureDate(shifted(Calendar.SECOND, 5)));
        assertFalse(Util.futureDate(shifted(Calendar.SECOND, -5)));

        assertEquals("2027-01-05", Util.dateFormat(Util.parseDate("2027-01-05", "yyyy-MM-dd"), "yyyy-MM-dd"));
        // An unparseable string gives the current time rather than an exception, so the result
        // must fall between the times read before and after the call.
        long before = System.currentTimeMillis();
        long fallback = Util.parseDate("not a date", "yyyy-MM-dd").getTime();
        assertTrue(fallback >= before && fallback <= System.currentTimeMillis());
    }

    @Test
    public void checksAddressesNamesAndPhones() {
        assertTrue(Util.checkEmail("li.hua-t@mail-1.school.cn"));
        // Each address is also the assertion message, so a failure names it: no dot in the domain,
        // a doubled dot, an empty local part.
        for (String bad : new String[]{"li@school", "li..hua@school.cn", "@school.cn"}) {
            assertFalse(bad, Util.checkEmail(bad));
        }
        assertTrue(Util.checkName("李华Li2"));
        assertFalse(Util.checkName(""));
        assertFalse(Util.checkName("李华!"));
        assertTrue(Util.isValidChinesePhone("13812345678"));
        assertFalse(Util.isValidChinesePhone("1381234567"));
        assertFalse(Util.isValidChinesePhone(null));
    }

    @Test
    public void uriOfAnAppFileComesFromTheFileProvider() {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "share/cover.png");
        Uri uri = Util.getUriByPath(app, file.getPath());
        // The file is never created, so getUriByPath must build the URI without the file existing.
        assertEquals("content://com.example.bzc.myreader.fileProvider/files/share/cover.png", uri.toString());
    }

    @Test
    public void tipDialogCancelDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TipDialog dialog = new TipDialog.Builder(activity).setContent("请先读完这本书").build();
        dialog.showDialog();
        // The builder sets no listener, so the close icon must dismiss the dialog by itself.
        dialog.findViewById(R.id.cancel_img).performClick();
        assertFalse(dialog.isShowing());
    }
}
