// Stand-in for SmartRefreshLayout's RefreshLayout: what a refresh/load-more listener may call back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
