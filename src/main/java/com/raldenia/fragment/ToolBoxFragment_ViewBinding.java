/*
 * Connects a ToolBoxFragment to the views of its inflated layout using ButterKnife's runtime
 * helpers. The constructor looks up fourteen views by resource id under the given root and stores
 * each one in a field of the fragment. Thirteen of them also get a debouncing click listener, and
 * every one of those listeners forwards the click to the same onViewClicked method. Each clicked
 * view is also kept in a private field of this binding, so unbind can still detach its listener
 * after the fragment's fields are cleared. The constructor must run after the layout is inflated,
 * and unbind may run only once after that; a second call throws.
 */
package com.raldenia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

/**
 * Holds the bound fragment until unbind runs; a null target marks the binding as cleared.
 */
public class ToolBoxFragment_ViewBinding implements Unbinder {
  private ToolBoxFragment target;

  /**
   * These private copies of the clickable views are the only references unbind still has after it
   * nulls the fragment's fields, so it uses them to remove the listeners.
   */
  private View viewWifiSignalDetection;

  private View viewPhoneSignalDetection;

  private View viewBrowseOnline;

  private View viewNetworkVoide;

  private View viewNetworkDownload;

  private View viewTcpingTest;

  private View viewGameSpeed;

  private View viewVoideSpeed;

  private View viewSearchSpeed;

  private View viewOnlineRetailersSpeed;

  private View viewWholeHouseWifi;

  private View viewNetworkDiagnosis;

  private View viewRubNetDetection;

  /**
   * source is the root to search. findRequiredView throws an IllegalStateException naming the
   * field and method from its description string when an id is missing, and castView throws when
   * the view is not a LinearLayout. So a layout that lacks any of these ids fails here rather than
   * later with a null field.
   */
  public ToolBoxFragment_ViewBinding(final ToolBoxFragment target, View source) {
    this.target = target;

    // The one local variable is reused for every clickable id in four steps: find the view, cast
    // it into the fragment field, remember it in the matching private field, then attach the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_wifi_signaL_detection, "field 'llWifiSignaLDetection' and method 'onViewClicked'");
    target.llWifiSignaLDetection = Utils.castView(view, R.id.ll_wifi_signaL_detection, "field 'llWifiSignaLDetection'", LinearLayout.class);
    viewWifiSignalDetection = view;
    // The anonymous listener captures target, which keeps the fragment reachable from the view
    // until unbind removes the listener. DebouncingOnClickListener ignores clicks that arrive
    // before the current one has been handled, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, so onViewClicked has to tell the views
        // apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_signal_detection, "field 'llPhoneSignalDetection' and method 'onViewClicked'");
    target.llPhoneSignalDetection = Utils.castView(view, R.id.ll_phone_signal_detection, "field 'llPhoneSignalDetection'", LinearLayout.class);
    viewPhoneSignalDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_browse_online, "field 'llBrowseOnline' and method 'onViewClicked'");
    target.llBrowseOnline = Utils.castView(view, R.id.ll_browse_online, "field 'llBrowseOnline'", LinearLayout.class);
    viewBrowseOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_network_voide, "field 'llNetworkVoide' and method 'onViewClicked'");
    target.llNetworkVoide = Utils.castView(view, R.id.ll_network_voide, "field 'llNetworkVoide'", LinearLayout.class);
    viewNetworkVoide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_network_download, "field 'llNetworkDownload' and method 'onViewClicked'");
    target.llNetworkDownload = Utils.castView(view, R.id.ll_network_download, "field 'llNetworkDownload'", LinearLayout.class);
    viewNetworkDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tcping_test, "field 'llTcpingTest' and method 'onViewClicked'");
    target.llTcpingTest = Utils.castView(view, R.id.ll_tcping_test, "field 'llTcpingTest'", LinearLayout.class);
    viewTcpingTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list gets a typed reference but no listener, so it has no private field here, and unbind
    // clears it only through the fragment.
    target.rvTestList = Utils.findRequiredViewAsType(source, R.id.rv_test_list, "field 'rvTestList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_game_speed, "field 'llGameSpeed' and method 'onViewClicked'");
    target.llGameSpeed = Utils.castView(view, R.id.ll_game_speed, "field 'llGameSpeed'", LinearLayout.class);
    viewGameSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id here is ll_video_speed, while the fragment field and the private copy use Voide.
    // Binding goes by the id, so renaming either side must keep the layout id and this line in
    // step.
    view = Utils.findRequiredView(source, R.id.ll_video_speed, "field 'llVoideSpeed' and method 'onViewClicked'");
    target.llVoideSpeed = Utils.castView(view, R.id.ll_video_speed, "field 'llVoideSpeed'", LinearLayout.class);
    viewVoideSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_speed, "field 'llSearchSpeed' and method 'onViewClicked'");
    target.llSearchSpeed = Utils.castView(view, R.id.ll_search_speed, "field 'llSearchSpeed'", LinearLayout.class);
    viewSearchSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_retailers_speed, "field 'llOnlineRetailersSpeed' and method 'onViewClicked'");
    target.llOnlineRetailersSpeed = Utils.castView(view, R.id.ll_online_retailers_speed, "field 'llOnlineRetailersSpeed'", LinearLayout.class);
    viewOnlineRetailersSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whole_house_wifi, "field 'llWholeHouseWifi' and method 'onViewClicked'");
    target.llWholeHouseWifi = Utils.castView(view, R.id.ll_whole_house_wifi, "field 'llWholeHouseWifi'", LinearLayout.class);
    viewWholeHouseWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_network_diagnosis, "field 'llNetworkDiagnosis' and method 'onViewClicked'");
    target.llNetworkDiagnosis = Utils.castView(view, R.id.ll_network_diagnosis, "field 'llNetworkDiagnosis'", LinearLayout.class);
    viewNetworkDiagnosis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rub_net_detection, "field 'llRubNetDetection' and method 'onViewClicked'");
    target.llRubNetDetection = Utils.castView(view, R.id.ll_rub_net_detection, "field 'llRubNetDetection'", LinearLayout.class);
    viewRubNetDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields first and detaches the listeners afterwards. Any view added
   * to the constructor needs a matching line in both parts.
   */
  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled before anything else is cleared, so a
    // repeated call stops at the null check instead of touching the views twice.
    ToolBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds any view from the old hierarchy, and
    // fragment code that reads these fields will see null.
    target.llWifiSignaLDetection = null;
    target.llPhoneSignalDetection = null;
    target.llBrowseOnline = null;
    target.llNetworkVoide = null;
    target.llNetworkDownload = null;
    target.llTcpingTest = null;
    target.rvTestList = null;
    target.llGameSpeed = null;
    target.llVoideSpeed = null;
    target.llSearchSpeed = null;
    target.llOnlineRetailersSpeed = null;
    target.llWholeHouseWifi = null;
    target.llNetworkDiagnosis = null;
    target.llRubNetDetection = null;

    // Setting each listener to null drops the reference that the anonymous listener holds to the
    // fragment. Each private copy is set in the constructor before its listener is attached, so a
    // binding whose constructor completed has all thirteen copies here.
    viewWifiSignalDetection.setOnClickListener(null);
    viewWifiSignalDetection = null;
    viewPhoneSignalDetection.setOnClickListener(null);
    viewPhoneSignalDetection = null;
    viewBrowseOnline.setOnClickListener(null);
    viewBrowseOnline = null;
    viewNetworkVoide.setOnClickListener(null);
    viewNetworkVoide = null;
    viewNetworkDownload.setOnClickListener(null);
    viewNetworkDownload = null;
    viewTcpingTest.setOnClickListener(null);
    viewTcpingTest = null;
    viewGameSpeed.setOnClickListener(null);
    viewGameSpeed = null;
    viewVoideSpeed.setOnClickListener(null);
    viewVoideSpeed = null;
    viewSearchSpeed.setOnClickListener(null);
    viewSearchSpeed = null;
    viewOnlineRetailersSpeed.setOnClickListener(null);
    viewOnlineRetailersSpeed = null;
    viewWholeHouseWifi.setOnClickListener(null);
    viewWholeHouseWifi = null;
    viewNetworkDiagnosis.setOnClickListener(null);
    viewNetworkDiagnosis = null;
    viewRubNetDetection.setOnClickListener(null);
    viewRubNetDetection = null;
  }
}
