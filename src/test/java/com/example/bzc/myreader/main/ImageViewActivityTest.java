/*
 * Starts the image screen with a mipmap resource id in the IMAGE_URL extra, checks that the image
 * view's drawable was created from that id, then clicks the root view and expects the activity to
 * be finishing.
 */
package com.example.bzc.myreader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.example.bzc.myreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    @Test
    public void showsTheImageAndClosesOnATap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("IMAGE_URL", R.mipmap.icon_head);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.iv_image);
        assertEquals(R.mipmap.icon_head, shadowOf(image.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.root_view).performClick();
        // Runs the work queued on the main looper, so a close that the click posts rather than
        // runs at once has happened before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
