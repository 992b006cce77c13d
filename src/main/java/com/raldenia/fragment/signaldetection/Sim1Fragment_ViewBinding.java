/*
 * Connects a Sim1Fragment to forty-seven views of its inflated layout using ButterKnife's runtime
 * helpers. The constructor looks up each view by resource id under the given root, checks its
 * class, and stores it directly in the matching fragment field. No listeners are attached, so this
 * binding keeps no views of its own and its only state is the target. unbind nulls the same
 * forty-seven fields and may run only once after construction.
 */
package com.raldenia.fragment.signaldetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

/**
 * A null target after unbind marks the binding as cleared.
 */
public class Sim1Fragment_ViewBinding implements Unbinder {
  private Sim1Fragment target;

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException that quotes the field name
   * from its description string when the id is missing under source or the view is not of the
   * expected class. The layout must therefore contain every id below with a matching widget type.
   * The first failure stops binding, so later fields stay unset.
   */
  public Sim1Fragment_ViewBinding(Sim1Fragment target, View source) {
    this.target = target;

    // The lookups do not depend on each other, so their order only decides which missing id is
    // reported first.
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.tvSimName = Utils.findRequiredViewAsType(source, R.id.tv_sim_name, "field 'tvSimName'", TextView.class);
    target.tvSimImsi = Utils.findRequiredViewAsType(source, R.id.tv_sim_imsi, "field 'tvSimImsi'", TextView.class);
    target.tvIccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'tvIccid'", TextView.class);
    target.tvIccidInfo = Utils.findRequiredViewAsType(source, R.id.tv_iccid_info, "field 'tvIccidInfo'", TextView.class);
    // The LinearLayout fields are typed as LinearLayout rather than View, so changing one of these
    // containers in the layout to another class makes this cast fail at bind time.
    target.llIccid = Utils.findRequiredViewAsType(source, R.id.ll_iccid, "field 'llIccid'", LinearLayout.class);
    target.llIccidInfo = Utils.findRequiredViewAsType(source, R.id.ll_iccid_info, "field 'llIccidInfo'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOperators = Utils.findRequiredViewAsType(source, R.id.tv_operators, "field 'tvOperators'", TextView.class);
    target.tvMcc = Utils.findRequiredViewAsType(source, R.id.tv_mcc, "field 'tvMcc'", TextView.class);
    target.tvMnc = Utils.findRequiredViewAsType(source, R.id.tv_mnc, "field 'tvMnc'", TextView.class);
    target.tvNetworkType = Utils.findRequiredViewAsType(source, R.id.tv_network_type, "field 'tvNetworkType'", TextView.class);
    // The id tv_Cell_type contains an upper-case letter. Resource ids are case sensitive, so the
    // layout must use exactly this spelling.
    target.tvCellType = Utils.findRequiredViewAsType(source, R.id.tv_Cell_type, "field 'tvCellType'", TextView.class);
    // The six tv_not_default_ ids and the six tv_default_dataCard_ ids below are separate views
    // bound to separate fields. The dataCard part keeps its mixed case in each of those ids.
    target.tvNotDefaultLac = Utils.findRequiredViewAsType(source, R.id.tv_not_default_lac, "field 'tvNotDefaultLac'", TextView.class);
    target.tvNotDefaultCi = Utils.findRequiredViewAsType(source, R.id.tv_not_default_ci, "field 'tvNotDefaultCi'", TextView.class);
    target.tvNotDefaultBsic = Utils.findRequiredViewAsType(source, R.id.tv_not_default_bsic, "field 'tvNotDefaultBsic'", TextView.class);
    target.tvNotDefaultBand = Utils.findRequiredViewAsType(source, R.id.tv_not_default_band, "field 'tvNotDefaultBand'", TextView.class);
    target.tvNotDefaultArfcn = Utils.findRequiredViewAsType(source, R.id.tv_not_default_arfcn, "field 'tvNotDefaultArfcn'", TextView.class);
    target.tvNotDefaultFrequency = Utils.findRequiredViewAsType(source, R.id.tv_not_default_frequency, "field 'tvNotDefaultFrequency'", TextView.class);
    target.llNotDataCard = Utils.findRequiredViewAsType(source, R.id.ll_not_data_card, "field 'llNotDataCard'", LinearLayout.class);
    target.tvDefaultDataCardTac = Utils.findRequiredViewAsType(source, R.id.tv_default_dataCard_tac, "field 'tvDefaultDataCardTac'", TextView.class);
    target.tvDefaultDataCardPci = Utils.findRequiredViewAsType(source, R.id.tv_default_dataCard_pci, "field 'tvDefaultDataCardPci'", TextView.class);
    target.tvDefaultDataCardEci = Utils.findRequiredViewAsType(source, R.id.tv_default_dataCard_eci, "field 'tvDefaultDataCardEci'", TextView.class);
    target.tvDefaultDataCardEarfcn = Utils.findRequiredViewAsType(source, R.id.tv_default_dataCard_earfcn, "field 'tvDefaultDataCardEarfcn'", TextView.class);
    target.tvDefaultDataCardFrequency = Utils.findRequiredViewAsType(source, R.id.tv_default_dataCard_frequency, "field 'tvDefaultDataCardFrequency'", TextView.class);
    target.tvDefaultDataCardBand = Utils.findRequiredViewAsType(source, R.id.tv_default_dataCard_band, "field 'tvDefaultDataCardBand'", TextView.class);
    // Two RecyclerViews are bound, rvList and rvDrawList. Only the references are set here; no
    // adapter or layout manager is attached.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llSimDetalsInfo = Utils.findRequiredViewAsType(source, R.id.ll_sim_detals_info, "field 'llSimDetalsInfo'", LinearLayout.class);
    target.llSimDetalsInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_sim_detals_info2, "field 'llSimDetalsInfo2'", LinearLayout.class);
    target.rvDrawList = Utils.findRequiredViewAsType(source, R.id.rv_draw_list, "field 'rvDrawList'", RecyclerView.class);
    // The tvNot TextViews sit alongside LinearLayouts with matching names, for example
    // tvNotCardSlot and llCardSlot. Binding only resolves their ids and changes neither their text
    // nor their visibility.
    target.tvNotSignalIntensity = Utils.findRequiredViewAsType(source, R.id.tv_not_signal_intensity, "field 'tvNotSignalIntensity'", TextView.class);
    target.llCardSlot = Utils.findRequiredViewAsType(source, R.id.ll_card_slot, "field 'llCardSlot'", LinearLayout.class);
    target.tvNotCardSlot = Utils.findRequiredViewAsType(source, R.id.tv_not_card_slot, "field 'tvNotCardSlot'", TextView.class);
    target.llNetworkOperator = Utils.findRequiredViewAsType(source, R.id.ll_network_operator, "field 'llNetworkOperator'", LinearLayout.class);
    target.tvNotNetworkOperator = Utils.findRequiredViewAsType(source, R.id.tv_not_network_operator, "field 'tvNotNetworkOperator'", TextView.class);
    target.llServiceCommunity = Utils.findRequiredViewAsType(source, R.id.ll_service_community, "field 'llServiceCommunity'", LinearLayout.class);
    target.tvNotServiceCommunity = Utils.findRequiredViewAsType(source, R.id.tv_not_service_community, "field 'tvNotServiceCommunity'", TextView.class);
    target.llSignalIntensity = Utils.findRequiredViewAsType(source, R.id.ll_signal_intensity, "field 'llSignalIntensity'", LinearLayout.class);
    target.tvNotNeighborhood = Utils.findRequiredViewAsType(source, R.id.tv_not_neighborhood, "field 'tvNotNeighborhood'", TextView.class);
    target.ivOperators = Utils.findRequiredViewAsType(source, R.id.iv_operators, "field 'ivOperators'", ImageView.class);
    target.tvImeiName = Utils.findRequiredViewAsType(source, R.id.tv_imei_name, "field 'tvImeiName'", TextView.class);
    target.llNetwork = Utils.findRequiredViewAsType(source, R.id.ll_network, "field 'llNetwork'", LinearLayout.class);
    // The field and the id are both spelled sorollview. The view must be a ScrollView, or the type
    // check throws.
    target.sorollview = Utils.findRequiredViewAsType(source, R.id.sorollview, "field 'sorollview'", ScrollView.class);
    target.llImei = Utils.findRequiredViewAsType(source, R.id.ll_imei, "field 'llImei'", LinearLayout.class);
    target.llSimImsi = Utils.findRequiredViewAsType(source, R.id.ll_sim_imsi, "field 'llSimImsi'", LinearLayout.class);
    // A new view needs a line here and a matching null assignment in unbind; otherwise the
    // fragment keeps a reference to the old view tree after unbinding.
    target.tvNotCardOrPermission = Utils.findRequiredViewAsType(source, R.id.tv_not_card_or_permission, "field 'tvNotCardOrPermission'", TextView.class);
  }

  /**
   * Nulls every field that the constructor set, in the same order, so the fragment no longer
   * references the views of the destroyed layout.
   */
  @Override
  public void unbind() {
    // target is copied to a local before this.target is nulled, so the assignments below still
    // reach the fragment while any repeated call stops at the null check.
    Sim1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, fragment code that reads any of these fields sees null until a new binding
    // is constructed.
    target.tvImei = null;
    target.tvSimName = null;
    target.tvSimImsi = null;
    target.tvIccid = null;
    target.tvIccidInfo = null;
    target.llIccid = null;
    target.llIccidInfo = null;
    target.tvPhone = null;
    target.tvOperators = null;
    target.tvMcc = null;
    target.tvMnc = null;
    target.tvNetworkType = null;
    target.tvCellType = null;
    target.tvNotDefaultLac = null;
    target.tvNotDefaultCi = null;
    target.tvNotDefaultBsic = null;
    target.tvNotDefaultBand = null;
    target.tvNotDefaultArfcn = null;
    target.tvNotDefaultFrequency = null;
    target.llNotDataCard = null;
    target.tvDefaultDataCardTac = null;
    target.tvDefaultDataCardPci = null;
    target.tvDefaultDataCardEci = null;
    target.tvDefaultDataCardEarfcn = null;
    target.tvDefaultDataCardFrequency = null;
    target.tvDefaultDataCardBand = null;
    target.rvList = null;
    target.llPhone = null;
    target.llSimDetalsInfo = null;
    target.llSimDetalsInfo2 = null;
    target.rvDrawList = null;
    target.tvNotSignalIntensity = null;
    target.llCardSlot = null;
    target.tvNotCardSlot = null;
    target.llNetworkOperator = null;
    target.tvNotNetworkOperator = null;
    target.llServiceCommunity = null;
    target.tvNotServiceCommunity = null;
    target.llSignalIntensity = null;
    target.tvNotNeighborhood = null;
    target.ivOperators = null;
    target.tvImeiName = null;
    target.llNetwork = null;
    target.sorollview = null;
    target.llImei = null;
    target.llSimImsi = null;
    target.tvNotCardOrPermission = null;
  }
}
