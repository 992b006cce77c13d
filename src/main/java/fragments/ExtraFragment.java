/*
 * Shows the four toolbox test pages in a CustomViewPager and feeds them from EventBus on the main
 * thread, registered from onCreateView until onDestroyView. Integer events switch the visible
 * page. Resource-list results fill the web, video, download or Ping page only when isSuccess() is
 * true, so a failed request leaves the page as it was. Video state and download progress are
 * passed straight to their pages, the latter filtered by msg_type.
 */
package fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannoto.base_task.bean.DownloadStateBean;
import com.lannoto.net.http.entity.PingResourceRspBean;
import com.raldenia.R;
import com.raldenia.net.bean.DownLoadNetResult;
import com.raldenia.net.bean.PingNetResult;
import com.raldenia.net.bean.VideoNetResult;
import com.raldenia.net.bean.VideoStateResult;
import com.raldenia.net.bean.WebBrowseNetResult;
import com.raldenia.view.CustomViewPager;
import com.raldenia.view.FileDownloadView;
import com.raldenia.view.PingView;
import com.raldenia.view.VideoTestView;
import com.raldenia.view.WebTestView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.prefs.AppConstants;
import app.speedtest2.SpeedTestPagerAdapter;
import app.speedtest3.NetTestService;

/**
 * 工具箱的测试页：0 网页浏览、1 在线视频、2 文件下载、3 Ping。
 * FragmentActivity posts REQUEST_CODE_ACCOUNT_FIRST..FOURTH to pick the page; resource lists and
 * results go to the page that shows them.
 */
public class ExtraFragment extends Fragment {
    private CustomViewPager viewPager;
    private SpeedTestPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extra, container, false);
        viewPager = view.findViewById(R.id.vp_test_pages);
        // Four pages, in the order the Integer codes select them: index 0 to 3.
        adapter = new SpeedTestPagerAdapter(getActivity(), 4);
        viewPager.setAdapter(adapter);
        // Registered only after viewPager and adapter are set, because every handler uses them.
        EventBus.getDefault().register(this);
        // 缓存的资源列表
        NetTestService.loadCachedResults();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops later events from reaching views that no longer belong to a
        // live layout.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer code) {
        // equals compares the codes by value, whereas == on boxed Integers would compare
        // references. A code matching none of the four leaves the page unchanged.
        if (AppConstants.REQUEST_CODE_ACCOUNT_FIRST.equals(code)) {
            viewPager.setCurrentItem(0);
        } else if (AppConstants.REQUEST_CODE_ACCOUNT_SECOND.equals(code)) {
            viewPager.setCurrentItem(1);
        } else if (AppConstants.REQUEST_CODE_ACCOUNT_THIRD.equals(code)) {
            viewPager.setCurrentItem(2);
        } else if (AppConstants.REQUEST_CODE_ACCOUNT_FOURTH.equals(code)) {
            viewPager.setCurrentItem(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebBrowseNetResult result) {
        if (result.isSuccess()) {
            ((WebTestView) adapter.getWebTestView()).setDate(result.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoNetResult result) {
        if (result.isSuccess()) {
            ((VideoTestView) adapter.getVideoTestView()).setDate(result.getResult());
        }
    }

    /**
     * Passed on with no success check, unlike the result events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStateResult result) {
        ((VideoTestView) adapter.getVideoTestView()).setVideoState(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownLoadNetResult result) {
        if (result.isSuccess()) {
            ((FileDownloadView) adapter.getFileDownloadView()).setDate(result.getResult());
        }
    }

    /** Only the download page's own runs (msg_type 3); task packs run theirs with msg_type 2. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadStateBean bean) {
        if (bean.msg_type == 3) {
            ((FileDownloadView) adapter.getFileDownloadView()).setDownLoadMsg(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PingNetResult result) {
        if (result.isSuccess()) {
            // Flattens every category's resources into one list in category order: categories of 3
            // and 2 resources give 5 entries.
            ArrayList<PingResourceRspBean.Resource> resources = new ArrayList<>();
            for (PingResourceRspBean.Category category : result.getResult().getRet().getDatas()) {
                resources.addAll(category.getResources());
            }
            ((PingView) adapter.getPingView()).setUrlData(resources);
        }
    }
}
