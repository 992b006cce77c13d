/*
 * Supplies the speed-test pager with four test views that are built once in the constructor and
 * reused for the adapter's whole life. instantiateItem attaches the view matching a page position,
 * and destroyItem only detaches it. The getters let the host reach the same instances to run or
 * read the tests, whichever page is showing.
 */
package app.speedtest2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.raldenia.view.FileDownloadView;
import com.raldenia.view.PingView;
import com.raldenia.view.VideoTestView;
import com.raldenia.view.WebTestView;

public class SpeedTestPagerAdapter extends PagerAdapter {

    private Context context;
    private int pageCount;
    private View webTestView;
    private View videoTestView;
    private View fileDownloadView;
    private View pingView;
    public SpeedTestPagerAdapter(Context context, int pageCount) {
        this.context = context;
        this.pageCount = pageCount;

        // All four views exist before any page is shown, so the getters never return null.
        pingView = new PingView(this.context);
        fileDownloadView = new FileDownloadView(this.context);
        videoTestView = new VideoTestView(this.context);
        webTestView = new WebTestView(this.context);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Page order: 0 web, 1 video, 2 file download, 3 ping.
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
        // Detaching keeps the view object, so its state survives when the page is attached again.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
    // The key returned by instantiateItem is the view itself, so an identity comparison is enough.
    return view == object;
    }

    public View getFileDownloadView() {
        return fileDownloadView;
    }

    public View getPingView() {
        return pingView;
    }

    public View getVideoTestView() {
        return videoTestView;
    }

    public View getWebTestView() {
        return webTestView;
    }
}
