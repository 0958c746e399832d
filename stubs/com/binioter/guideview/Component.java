// Stand-in for the guide library's Component: a view shown beside the highlighted target.
// Anchor 4 puts it above the target (any other value below); fit position 16 centres it on the
// target (any other value aligns their left edges). Offsets are in pixels.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
