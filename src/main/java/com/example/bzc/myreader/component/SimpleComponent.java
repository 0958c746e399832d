/*
 * Holds the placement values and an image resource that the guide library asks for through the
 * Component interface. The setters must be called before the guide shows, since each getter just
 * returns the stored value.
 */
package com.example.bzc.myreader.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.binioter.guideview.Component;

/**
 * Guide component showing one image at the given anchor, fit position and offsets.
 */
public class SimpleComponent implements Component {
    /**
     * Every field stays 0 until its setter is called.
     */
    private int anchor;
    private int fitPosition;
    private int xOffset;
    private int yOffset;
    private int imageRes;

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setFitPosition(int fitPosition) {
        this.fitPosition = fitPosition;
    }

    public void setxOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Each call builds a new ImageView sized to its image; adjustViewBounds keeps the image's
        // aspect ratio when its bounds are limited.
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(imageRes);
        return imageView;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
