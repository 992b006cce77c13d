/*
 * Pager adapter over four views created once in the constructor and reused for the adapter's
 * lifetime, so a page is not rebuilt when it scrolls out and back. Pages run in reverse of field
 * order: position 0 is the web test, 1 video, 2 file download, 3 ping.
 */
package com.raldenia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.view.FileDownloadView;
import com.raldenia.view.PingView;
import com.raldenia.view.VideoTestView;
import com.raldenia.view.WebTestView;

public class DetailsPageAdapter extends PagerAdapter {


    private int mSize;
    private Context mContext;
    private View pingView, fileDownloadView, videoTestView, webTestView;

    public DetailsPageAdapter(Context context, int size) {
        mContext = context;
        // getCount reports this size, so it must be 4 or less: a higher position leaves view null
        // in instantiateItem, and addView rejects a null child.
        mSize = size;
        pingView = new PingView(mContext);
        fileDownloadView = new FileDownloadView(mContext);
        videoTestView = new VideoTestView(mContext);
        webTestView = new WebTestView(mContext);
    }

    public View getPingView() {
        return pingView;
    }

    public View getFileDownloadView() {
        return fileDownloadView;
    }

    public View getVideoTestView() {
        return videoTestView;
    }

    public View getWebTestView() {
        return webTestView;
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position == 3) {
            view = pingView;
        } else if (position == 2) {
            view = fileDownloadView;
        } else if (position == 1) {
            view = videoTestView;
        } else if (position == 0) {
            view = webTestView;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here is what lets instantiateItem add the same instance again later,
        // since a view that still has a parent cannot be added a second time.
        container.removeView((View) object);
    }

}
