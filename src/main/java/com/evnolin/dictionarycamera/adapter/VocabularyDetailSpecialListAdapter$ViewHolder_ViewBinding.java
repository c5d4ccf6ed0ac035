/*
 * Finds the title text view in a row's view and stores it in the holder's field when constructed.
 * unbind() later sets that field to null again, so the holder no longer refers to the view.
 */
package com.evnolin.dictionarycamera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

public class VocabularyDetailSpecialListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VocabularyDetailSpecialListAdapter.ViewHolder target;

  public VocabularyDetailSpecialListAdapter$ViewHolder_ViewBinding(
      VocabularyDetailSpecialListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VocabularyDetailSpecialListAdapter.ViewHolder target = this.target;
    // Because the first unbind() sets target to null, a second call throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
