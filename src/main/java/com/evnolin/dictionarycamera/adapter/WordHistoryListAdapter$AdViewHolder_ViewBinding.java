/*
 * Looks up the banner ad view in an ad row and stores it in the holder. unbind() later sets that
 * field to null and drops this object's reference to the holder.
 */
package com.evnolin.dictionarycamera.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.evnolin.dictionarycamera.R;

public class WordHistoryListAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private WordHistoryListAdapter.AdViewHolder target;

  public WordHistoryListAdapter$AdViewHolder_ViewBinding(WordHistoryListAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with the adView id, or if that view is not an AdView; the
    // field name appears in the message.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    WordHistoryListAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
