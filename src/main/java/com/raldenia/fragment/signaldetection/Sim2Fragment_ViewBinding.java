/*
 * Connects a Sim2Fragment to the views of its inflated layout and later disconnects it. The
 * constructor searches the given root view for each resource id and stores the found view, checked
 * against the expected widget class, in the matching field of the fragment. unbind() sets the same
 * fields back to null and drops the fragment reference. It may run only once after construction; a
 * second call throws. The fields are assigned directly from this class, so in Sim2Fragment they
 * cannot be private.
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
 * Used through the Unbinder interface: the only state it keeps is the fragment it filled, and
 * unbind() releases that.
 */
public class Sim2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). After that it is null, which is how a
   * repeated unbind() is detected.
   */
  private Sim2Fragment target;

  /**
   * source is the root of the fragment's layout. Every lookup is required: if an id is missing
   * from the layout, or the view found there is not of the requested class, the call throws and
   * construction stops. Fields assigned before that point stay set, and no binding object is
   * returned to clear them.
   */
  public Sim2Fragment_ViewBinding(Sim2Fragment target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the lookup fails. It should
    // keep naming the field it fills, so a failure points at the right member.
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    target.tvSimName = Utils.findRequiredViewAsType(source, R.id.tvSimName, "field 'tvSimName'", TextView.class);
    target.tvSimImsi = Utils.findRequiredViewAsType(source, R.id.tvSimImsi, "field 'tvSimImsi'", TextView.class);
    target.tvIccid = Utils.findRequiredViewAsType(source, R.id.tvIccid, "field 'tvIccid'", TextView.class);
    target.tvIccidInfo = Utils.findRequiredViewAsType(source, R.id.tvIccidInfo, "field 'tvIccidInfo'", TextView.class);
    // Container views are bound as LinearLayout. A layout that uses another container type under
    // the same id would fail the type check here.
    target.llIccid = Utils.findRequiredViewAsType(source, R.id.llIccid, "field 'llIccid'", LinearLayout.class);
    target.llIccidInfo = Utils.findRequiredViewAsType(source, R.id.llIccidInfo, "field 'llIccidInfo'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvOperators = Utils.findRequiredViewAsType(source, R.id.tvOperators, "field 'tvOperators'", TextView.class);
    target.tvMcc = Utils.findRequiredViewAsType(source, R.id.tvMcc, "field 'tvMcc'", TextView.class);
    target.tvMnc = Utils.findRequiredViewAsType(source, R.id.tvMnc, "field 'tvMnc'", TextView.class);
    target.tvNotDefaultLac = Utils.findRequiredViewAsType(source, R.id.tvNotDefaultLac, "field 'tvNotDefaultLac'", TextView.class);
    target.tvNotDefaultCi = Utils.findRequiredViewAsType(source, R.id.tvNotDefaultCi, "field 'tvNotDefaultCi'", TextView.class);
    target.tvNotDefaultBsic = Utils.findRequiredViewAsType(source, R.id.tvNotDefaultBsic, "field 'tvNotDefaultBsic'", TextView.class);
    target.tvNotDefaultBand = Utils.findRequiredViewAsType(source, R.id.tvNotDefaultBand, "field 'tvNotDefaultBand'", TextView.class);
    target.tvNotDefaultArfcn = Utils.findRequiredViewAsType(source, R.id.tvNotDefaultArfcn, "field 'tvNotDefaultArfcn'", TextView.class);
    target.tvNotDefaultFrequency = Utils.findRequiredViewAsType(source, R.id.tvNotDefaultFrequency, "field 'tvNotDefaultFrequency'", TextView.class);
    // The tvNotDefault labels and llNotDataCard are looked up as independent ids. The binder does
    // not relate them to the tvDefaultDataCard group below.
    target.llNotDataCard = Utils.findRequiredViewAsType(source, R.id.llNotDataCard, "field 'llNotDataCard'", LinearLayout.class);
    target.tvNetworkType = Utils.findRequiredViewAsType(source, R.id.tvNetworkType, "field 'tvNetworkType'", TextView.class);
    target.tvCellType = Utils.findRequiredViewAsType(source, R.id.tvCellType, "field 'tvCellType'", TextView.class);
    target.tvDefaultDataCardTac = Utils.findRequiredViewAsType(source, R.id.tvDefaultDataCardTac, "field 'tvDefaultDataCardTac'", TextView.class);
    target.tvDefaultDataCardPci = Utils.findRequiredViewAsType(source, R.id.tvDefaultDataCardPci, "field 'tvDefaultDataCardPci'", TextView.class);
    target.tvDefaultDataCardEci = Utils.findRequiredViewAsType(source, R.id.tvDefaultDataCardEci, "field 'tvDefaultDataCardEci'", TextView.class);
    target.tvDefaultDataCardEarfcn = Utils.findRequiredViewAsType(source, R.id.tvDefaultDataCardEarfcn, "field 'tvDefaultDataCardEarfcn'", TextView.class);
    target.tvDefaultDataCardFrequency = Utils.findRequiredViewAsType(source, R.id.tvDefaultDataCardFrequency, "field 'tvDefaultDataCardFrequency'", TextView.class);
    target.tvDefaultDataCardBand = Utils.findRequiredViewAsType(source, R.id.tvDefaultDataCardBand, "field 'tvDefaultDataCardBand'", TextView.class);
    // rvList and rvDrawList are only found and cast to the androidx RecyclerView. No adapter or
    // layout manager is set here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.llSimDetalsInfo = Utils.findRequiredViewAsType(source, R.id.llSimDetalsInfo, "field 'llSimDetalsInfo'", LinearLayout.class);
    target.llSimDetalsInfo2 = Utils.findRequiredViewAsType(source, R.id.llSimDetalsInfo2, "field 'llSimDetalsInfo2'", LinearLayout.class);
    target.rvDrawList = Utils.findRequiredViewAsType(source, R.id.rvDrawList, "field 'rvDrawList'", RecyclerView.class);
    target.tvNotSignalIntensity = Utils.findRequiredViewAsType(source, R.id.tvNotSignalIntensity, "field 'tvNotSignalIntensity'", TextView.class);
    target.llCardSlot = Utils.findRequiredViewAsType(source, R.id.llCardSlot, "field 'llCardSlot'", LinearLayout.class);
    target.tvNotCardSlot = Utils.findRequiredViewAsType(source, R.id.tvNotCardSlot, "field 'tvNotCardSlot'", TextView.class);
    target.llNetworkOperator = Utils.findRequiredViewAsType(source, R.id.llNetworkOperator, "field 'llNetworkOperator'", LinearLayout.class);
    target.tvNotNetworkOperator = Utils.findRequiredViewAsType(source, R.id.tvNotNetworkOperator, "field 'tvNotNetworkOperator'", TextView.class);
    target.llServiceCommunity = Utils.findRequiredViewAsType(source, R.id.llServiceCommunity, "field 'llServiceCommunity'", LinearLayout.class);
    target.tvNotServiceCommunity = Utils.findRequiredViewAsType(source, R.id.tvNotServiceCommunity, "field 'tvNotServiceCommunity'", TextView.class);
    target.llSignalIntensity = Utils.findRequiredViewAsType(source, R.id.llSignalIntensity, "field 'llSignalIntensity'", LinearLayout.class);
    target.tvNotNeighborhood = Utils.findRequiredViewAsType(source, R.id.tvNotNeighborhood, "field 'tvNotNeighborhood'", TextView.class);
    target.ivOperators = Utils.findRequiredViewAsType(source, R.id.ivOperators, "field 'ivOperators'", ImageView.class);
    target.tvImeiName = Utils.findRequiredViewAsType(source, R.id.tvImeiName, "field 'tvImeiName'", TextView.class);
    target.llNetwork = Utils.findRequiredViewAsType(source, R.id.llNetwork, "field 'llNetwork'", LinearLayout.class);
    // The id and the field share the spelling sorollview. A rename must change the layout id, this
    // lookup and the unbind() line together.
    target.sorollview = Utils.findRequiredViewAsType(source, R.id.sorollview, "field 'sorollview'", ScrollView.class);
    target.llImei = Utils.findRequiredViewAsType(source, R.id.llImei, "field 'llImei'", LinearLayout.class);
    target.llSimImsi = Utils.findRequiredViewAsType(source, R.id.llSimImsi, "field 'llSimImsi'", LinearLayout.class);
    // This is the last required lookup. By the time it succeeds, every field listed above has been
    // assigned a non-null view.
    target.tvNotCardOrPermission = Utils.findRequiredViewAsType(source, R.id.tvNotCardOrPermission, "field 'tvNotCardOrPermission'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local first, so the fields can still be cleared through the
    // local after this.target has been nulled on the next lines.
    Sim2Fragment target = this.target;
    // A second unbind(), or one after an earlier unbind(), finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field loop marks the binding as spent, so any later
    // unbind() call is rejected by the check above.
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order. A field added to the
    // constructor without a matching line here would keep its view referenced after unbinding.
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
    target.tvNotDefaultLac = null;
    target.tvNotDefaultCi = null;
    target.tvNotDefaultBsic = null;
    target.tvNotDefaultBand = null;
    target.tvNotDefaultArfcn = null;
    target.tvNotDefaultFrequency = null;
    target.llNotDataCard = null;
    target.tvNetworkType = null;
    target.tvCellType = null;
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
    // The ScrollView is released along with its children's fields. Nothing here detaches or
    // modifies the views themselves; only the fragment's references are dropped.
    target.sorollview = null;
    target.llImei = null;
    target.llSimImsi = null;
    // This is the last field bound above. After this line the fragment holds no references to any
    // of the views this binding supplied.
    target.tvNotCardOrPermission = null;
  }
}
