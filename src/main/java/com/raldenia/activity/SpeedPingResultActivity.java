/*
 * Runs a ping speed test over a list of servers passed in through the Intent and shows the results
 * in a list, with looping loading animations while the test runs. onCreate binds the views,
 * registers on EventBus, creates the TcpPinger and calls initView, which sets up the RecyclerView
 * with its header and starts the test when the device is online. Results arrive as EventBus
 * events: the first result list fills allRecords, the list the adapter displays, and uploads every
 * record through prepareBeans, while later lists that carry a row flagged as refreshing update
 * only that row. Tapping a row flags it, and the Handler reruns the test from that row's index two
 * seconds later.
 */
package com.raldenia.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannoto.base_task.bean.PingStateBean;
import com.lannoto.net.http.entity.SpeedPingProgress;
import com.lannoto.net.http.entity.TestServiceNetStatusRspBean.Data.SpeedRecordDataList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.raldenia.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.prefs.AppConstants;
import dao.PingRecordDao;
import app.permission.Logger;
import app.speedtest3.NetTestService;
import app.speedtest2.SpeedRecordAdapter;
import app.tcpping.TcpPinger;
import app.permission.NetworkUtils;
import app.permission.ToastHelper;
import app.permission.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedPingResultActivity extends AppCompatActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.ll_ping_load)
  LinearLayout llPingLoad;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.tv_ping_name)
  TextView tvPingName;
  @BindView(R.id.tv_ping_progress)
  TextView tvPingProgress;
  @BindView(R.id.iv_imggif)
  ImageView ivImggif;
  @BindView(R.id.ll_not_network)
  LinearLayout llNotNetwork;
  @BindView(R.id.ll_load_page)
  LinearLayout llLoadPage;
  @BindView(R.id.btn_open_network)
  Button btnOpenNetwork;
  @BindView(R.id.iv_small2)
  ImageView ivSmall2;
  @BindView(R.id.iv_small1)
  ImageView ivSmall1;
  @BindView(R.id.iv_load_icon)
  ImageView ivLoadIcon;
  @BindView(R.id.ll_half_circle)
  LinearLayout llHalfCircle;
  @BindView(R.id.ll_circles)
  LinearLayout llCircles;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.ll_head)
  LinearLayout llHead;
  /**
   * Prefix for the Logger lines written when the test starts and on each progress event.
   */
  private String logPrefix = "测试ping ";
  private SpeedRecordAdapter adapter;
  private List<SpeedRecordDataList> testList;
  /**
   * Backing list of the adapter: it is passed to SpeedRecordAdapter and is afterwards changed only
   * in place with clear and addAll, so the adapter keeps seeing the current rows; assigning a new
   * list to this field would leave the adapter showing the old one.
   */
  private List<SpeedRecordDataList> allRecords;
  /**
   * Created lazily and reused by prepareBeans to hold its own copy of the records being uploaded.
   */
  private List<SpeedRecordDataList> currentRecords;
  /**
   * Upload payload, emptied and rebuilt from the records' beans on each prepareBeans call.
   */
  List<PingStateBean> beans;
  // Intent传参的键
  public static String EXTRA_SPEED_TEST_LIST = "SPEED_TEST_LIST";
  public static String EXTRA_SPEED_TEST_TYPE = "SPEED_TEST_TYPE";
  public static String EXTRA_SPEED_TEST_NAME = "SPEED_TEST_NAME";
  public static String EXTRA_LIST_DESCRIPTION = "LIST_DESCRIPTION";
  // ping帮助类
  private TcpPinger pingHelper;
  private int refreshPosition;
  private List<SpeedRecordDataList> refreshRecords;
  private boolean refreshing = false;
  /**
   * Becomes true once the first result list has been shown and uploaded; after that, onEvent stops
   * reloading the whole list and the reconnect event no longer restarts the test.
   */
  private boolean initialLoaded = false;
  /**
   * Kept in fields so that onDestroy can cancel these endlessly repeating animators.
   */
  private ObjectAnimator alphaAnimation1;
  private ObjectAnimator alphaAnimation;
  private ObjectAnimator alphaAnimation2;
  /**
   * Each rotation covers 3,600,000 degrees over 10,000,000 ms, which at the linear rate is 0.36
   * degrees per ms, or one full turn per second, in opposite directions for the two layouts.
   */
  @SuppressLint("WrongConstant")
  private void startAnimations() {
    // 创建旋转动画
    RotateAnimation clockwiseRotation = new RotateAnimation(
      0, 360 * 10000, // 顺时针旋转10000圈
      RotateAnimation.RELATIVE_TO_SELF, 0.5f, // 相对于自身中心
      RotateAnimation.RELATIVE_TO_SELF, 0.5f  // 相对于自身中心
    );
    // 设置动画持续时间 10000秒
    clockwiseRotation.setDuration(10000000);
    // 设置动画差值器为匀速
    clockwiseRotation.setInterpolator(new LinearInterpolator());
    // 设置重复次数为无限
    clockwiseRotation.setRepeatCount(Animation.INFINITE);
    // 设置动画完成后重新开始
    clockwiseRotation.setRepeatMode(Animation.RESTART);
    // 将动画应用到 ll_circles
    llCircles.startAnimation(clockwiseRotation);
    // 创建逆时针旋转动画
    RotateAnimation counterClockwiseRotation = new RotateAnimation(
      360 * 10000, 0, // 逆时针旋转10000圈
      RotateAnimation.RELATIVE_TO_SELF, 0.5f, // 相对于自身中心
      RotateAnimation.RELATIVE_TO_SELF, 0.5f  // 相对于自身中心
    );
    // 设置动画持续时间 10000秒
    counterClockwiseRotation.setDuration(10000000);
    // 设置动画差值器为匀速
    counterClockwiseRotation.setInterpolator(new LinearInterpolator());
    // 设置重复次数为无限
    counterClockwiseRotation.setRepeatCount(Animation.INFINITE);
    // 设置动画完成后重新开始
    counterClockwiseRotation.setRepeatMode(Animation.RESTART);
    // 将动画应用到 ll_half_circle
    llHalfCircle.startAnimation(counterClockwiseRotation);
    // 创建透明度变化动画（从1到0）
    alphaAnimation1 = ObjectAnimator.ofFloat(ivSmall2, "alpha", 1f, 0f);
    // 设置动画反向连续播放
    alphaAnimation1.setRepeatMode(ValueAnimator.REVERSE);
    // 设置动画播放时间为2秒
    alphaAnimation1.setDuration(2000);
    // 设置动画无限次播放
    alphaAnimation1.setRepeatCount(ValueAnimator.INFINITE);
    alphaAnimation1.start();
    // Runs opposite to alphaAnimation1 (0 to 1 against 1 to 0) with the same duration, so ivSmall1
    // fades in while ivSmall2 fades out, and REVERSE makes each swing back again.
    alphaAnimation = ObjectAnimator.ofFloat(ivSmall1, "alpha", 0f, 1f);
    // 设置动画播放时间为2秒
    alphaAnimation.setDuration(2000);
    // 设置动画反向连续播放
    alphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
    // 设置动画无限次播放
    alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
    // 开始动画
    alphaAnimation.start();
    // 创建透明度变化动画（从1到0.4）
    alphaAnimation2 = ObjectAnimator.ofFloat(ivLoadIcon, "alpha", 1f, 0.4f);
    // 设置动画播放时间为2秒
    alphaAnimation2.setDuration(2000);
    // 设置动画反向连续播放
    alphaAnimation2.setRepeatMode(ValueAnimator.REVERSE);
    // 设置动画无限次播放
    alphaAnimation2.setRepeatCount(ValueAnimator.INFINITE);
    // 开始动画
    alphaAnimation2.start();
  }
  /**
   * Bound to the looper of the thread that creates the activity, and used to sequence row
   * refreshes; in both cases arg1 carries the row index.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int index = msg.arg1;
      switch(msg.what){
        // Case 0 redraws a row once its new result has arrived; the payload 0 asks the adapter for
        // a partial rebind of that row only.
        case 0:
          // 收到刷新完成的消息
          // The header sits at adapter position 0, so row index i is at i + 1.
          adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount(), 0);
          Logger.d("刷新位置更新：" + index);
          break;
        case 1:
          // 开始刷新指定的ping
          testList.clear();
          testList.addAll(allRecords);
          pingHelper.startSpeedTest(testList, index, true, 1000);
          break;
      }
    }
  };

  /**
   * Sets up the GIF, the three lists, the adapter with its header and tap handling, then reads the
   * Intent extras and either starts the test or shows the no-network view; pingHelper must already
   * exist, because this method may call it.
   */
  private void initView() {
    RequestOptions requestOptions = new RequestOptions()
      .placeholder(R.drawable.loading)
      .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    // Shows the static loading drawable until the animated GIF is ready, and caches the decoded
    // resource on disk.
    Glide.with(this)
      .asGif()
      .load(R.drawable.loading_anim)
      .apply(requestOptions)  // 设置请求选项
      .into(ivImggif);
    // 接口返回的所有数据
    allRecords = new ArrayList<>();
    // 实际去进行tcping的数据
    testList = new ArrayList<>();
    // 可能会出现刷新的列表
    refreshRecords = new ArrayList<>();
    //设置布局管理器
    LinearLayoutManager manager = new LinearLayoutManager(this);
    //设置为垂直布局，这也是默认的
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rvList.setLayoutManager(manager);

    adapter = new SpeedRecordAdapter(R.layout.tcp_speed_result_item, allRecords);
    rvList.setAdapter(adapter);
    // set click listener
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 判断网络的情况
        if (NetworkUtils.isNetworkConnected(SpeedPingResultActivity.this)) {
          // 开始刷新点击的行
          if (!allRecords.get(position).isFreshStates()) {
            refreshing = true;
            refreshPosition = position;
            allRecords.get(position).setFreshStates(true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            Logger.d( "刷新位置点击：" + position);
            Message mesage = new Message();
            mesage.arg1 = position;
            mesage.what=1;
            handler.sendMessageDelayed(mesage, 2 * 1000);
          }
        }else {
          ToastHelper.showToast(getResources().getString(R.string.str_network_not_connect));
        }
      }
    });
    String speedTestName = getIntent().getStringExtra(EXTRA_SPEED_TEST_NAME);
    String listDescription = getIntent().getStringExtra(EXTRA_LIST_DESCRIPTION);
    int speedTestType = getIntent().getIntExtra(EXTRA_SPEED_TEST_TYPE, 0);
    int loadIconId;
    // Chooses the loading icon by test type: types 1, 2 and 3 each get their own drawable, and any
    // other value, including the default 0 when the extra is missing, gets the generic one.
    if (speedTestType == 1) {
      loadIconId = R.drawable.cdn_icon;
    } else if (speedTestType == 2) {
      loadIconId = R.drawable.service_icon;
    } else if (speedTestType == 3) {
      loadIconId = R.drawable.cdn_idc;
    } else {
      loadIconId = R.drawable.other_game_icon;
    }
    // 测速的图标显示
    ivLoadIcon.setImageResource(loadIconId);
    tvTitle.setText(speedTestName);
    // Inflated with no parent; addHeaderView below puts it ahead of the rows, which is why row
    // positions are offset by getHeaderLayoutCount.
    View header = LayoutInflater.from(this).inflate(R.layout.tcp_speed_result_header, null);
    tvName.setText(listDescription);
    // Bind the header view to the adapter
    adapter.addHeaderView(header);
    // 实际去进行tcping的数据
    testList = (List<SpeedRecordDataList>) getIntent().getSerializableExtra(EXTRA_SPEED_TEST_LIST);
    Logger.d(logPrefix + "开始准备测试");
    // 判断网络的情况
    if (NetworkUtils.isNetworkConnected(SpeedPingResultActivity.this)) {
      // The test starts only when the device is online and the list is non-empty, beginning at
      // index 0 with false and 200. In every other case, including an empty list while online, the
      // method falls through and shows the no-network view.
      if(testList!=null&&testList.size()>0){
        // 进行tcping的计算
        pingHelper.startSpeedTest(testList, 0, false, 200);
        return;
      }
    }
    llPingLoad.setVisibility(View.GONE);
    llNotNetwork.setVisibility(View.VISIBLE);
  }

  /**
   * Copies each record's server fields into its attached bean, tags the bean with the screen title
   * as its category and code 200, and uploads all beans as one batch. For example, a single
   * refreshed record uploads one bean. Stored ping records are cleared only when at least one
   * record is given, so an empty call uploads an empty list and leaves them in place.
   */
  private void prepareBeans(List<SpeedRecordDataList> speedRecords) {
    if (currentRecords == null) {
      currentRecords = new ArrayList<SpeedRecordDataList>();
    }
    if (beans == null) {
      beans = new ArrayList<PingStateBean>();
    }
    // Copying into currentRecords first means the loop works on its own snapshot rather than on
    // the caller's list.
    currentRecords.clear();
    currentRecords.addAll(speedRecords);
    beans.clear();
    if (currentRecords.size() > 0) {
      PingRecordDao.clear();
    }
    for (SpeedRecordDataList record : currentRecords) {
      record.getBean().s_name = record.getS_name();
      record.getBean().s_url = record.getS_url();
      record.getBean().s_id = record.getS_id();
      record.getBean().s_ip = record.getS_ip();
      record.getBean().s_category = tvTitle.getText().toString();
      record.getBean().setCode(200);
      beans.add(record.getBean());
    }
    NetTestService.uploadPingResults(beans);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowUtils.setupTranslucentStatus(this);
    // 设置页面
    setContentView(R.layout.activity_ping_speed);
    // 绑定页面
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    // 新建帮助类实例
    pingHelper = new TcpPinger();
    initView();
    startAnimations();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    handler.removeCallbacksAndMessages(null);
    if (alphaAnimation1 != null) {
      alphaAnimation1.cancel();
    }
    if (alphaAnimation != null) {
      alphaAnimation.cancel();
    }
    if (alphaAnimation2 != null) {
      alphaAnimation2.cancel();
    }
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(List<SpeedRecordDataList> recordList) {

    synchronized(this) {
      if (recordList != null) {
        llLoadPage.setVisibility(View.GONE);
        llHead.setVisibility(View.VISIBLE);
        for (int i = 0; i < recordList.size(); i++) {
          if (recordList.get(i).isFreshStates()) {
            Logger.d("i=====" + i);
            recordList.get(i).setFreshStates(false);
            allRecords.clear();
            allRecords.addAll(recordList);
            refreshRecords.clear();
            refreshRecords.add(allRecords.get(i));
            prepareBeans(refreshRecords);
            // Math.random() lies in [0, 1), so after truncation the delay ranges from 1 to 3499
            // ms; for example, 0.5 gives 1750.5, which is stored as 1750.
            int randomTime = (int) ((Math.random() * 3499.00) + 1);
            Message message = new Message();
            message.arg1 = i;
            message.what = 0;
            handler.sendMessageDelayed(message, randomTime);
          }
        }
        if (!initialLoaded) {
          allRecords.clear();
          allRecords.addAll(recordList);
          prepareBeans(allRecords);
          initialLoaded = true;
          adapter.notifyDataSetChanged();
        }
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.btn_open_network})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_open_network:
        startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SpeedPingProgress milestoneEvent) {
    Logger.d(logPrefix + "test_progress =" + milestoneEvent.getProgress());
    Logger.d("test_name =" + milestoneEvent.getCurrentName());
    tvPingProgress.setText(milestoneEvent.getProgress() + "%");
    tvPingName.setText(milestoneEvent.getCurrentName());
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(Integer networkEvent) {
    if (AppConstants.REQUEST_CODE_54.equals(networkEvent)) {
      // 网络连接恢复重新刷新
      if (!initialLoaded && pingHelper != null) {
        llPingLoad.setVisibility(View.VISIBLE);
        llNotNetwork.setVisibility(View.GONE);
        pingHelper.startSpeedTest(testList, 0, false, 200);
      }
    } else if (AppConstants.REQUEST_CODE_50.equals(networkEvent)) {
      if (!NetworkUtils.hasConnectedNetwork(this)) {
        // 当前没有网络 显示无网络视图
        llPingLoad.setVisibility(View.GONE);
        llNotNetwork.setVisibility(View.VISIBLE);
      }
    }
  }
}
