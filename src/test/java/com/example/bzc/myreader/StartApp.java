/*
 * Single Robolectric test used as a launcher. It starts the API server and points HttpRequest at
 * it through a system property. It then sets up MainActivity and pumps the main looper so results
 * posted from worker threads can run. Next it walks the decor view tree, printing the visible
 * texts, and renders the decor view into a PNG. It handles the server start and stop itself rather
 * than through AppTestCase.
 */
package com.example.bzc.myreader;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bzc.myreader.http.HttpRequest;
import com.example.bzc.myreader.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import apistub.ApiServer;

/**
 * The start: does the host's part. It starts the API stand-in, launches MainActivity, waits for
 * its requests, prints the texts on screen and saves target/screen-main.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        System.setProperty(HttpRequest.API_ADDRESS_PROPERTY, server.baseUrl());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // 100 rounds of a 20 ms sleep followed by idle give roughly two seconds for responses from
        // worker threads to be posted and handled.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("==== MainActivity shows ====");
        print(root);
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== screenshot: target/screen-main.png ====");
        server.stop();
    }

    private static void print(View view) {
        // Skipping a view that is not visible also skips its whole subtree, so texts inside hidden
        // containers are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so only views that show something print a line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
