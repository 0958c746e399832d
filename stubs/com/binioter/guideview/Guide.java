// Stand-in for the guide library's Guide: a full-screen overlay on the activity's decor view that
// dims everything but a rounded cut-out over the target and shows each component at its anchor;
// a tap removes it and reports onDismiss.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder b;
    private Overlay overlay;
    private boolean dismissed;

    Guide(GuideBuilder builder) {
        b = builder;
    }

    public void show(Activity activity) {
        overlay = new Overlay(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : b.components) {
            overlay.addView(c.getView(inflater), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        overlay.setOnClickListener(v -> dismiss());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.listener != null) b.listener.onShown();
    }

    /**
     * This method is private, so a tap on the overlay is the only way to close it; the library's
     * Guide also has a public dismiss() for closing it from code.
     */
    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        if (overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (b.listener != null) b.listener.onDismiss();
    }

    private class Overlay extends FrameLayout {
        private final RectF hole = new RectF();
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(Color.argb(b.alpha, 0, 0, 0));
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
            // Target bounds relative to this overlay.
            if (b.target != null) {
                int[] tl = new int[2], ol = new int[2];
                b.target.getLocationInWindow(tl);
                getLocationInWindow(ol);
                float x = tl[0] - ol[0], y = tl[1] - ol[1];
                hole.set(x, y, x + b.target.getWidth(), y + b.target.getHeight());
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = b.components.get(i);
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                int x = (c.getFitPosition() == 16 ? (int) hole.centerX() - w / 2 : (int) hole.left) + c.getXOffset();
                int y = (c.getAnchor() == 4 ? (int) hole.top - h : (int) hole.bottom) + c.getYOffset();
                child.layout(x, y, x + w, y + h);
            }
            path.reset();
            path.addRect(0, 0, r - l, bottom - t, Path.Direction.CW);
            if (b.target != null) path.addRoundRect(hole, b.corner, b.corner, Path.Direction.CW);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
