/*
 * Stores the row's title text view in the holder's field when constructed and sets it back to null
 * on unbind(). This object keeps its reference to the holder only between those two calls.
 */
package com.evnolin.dictionarycamera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

public class WordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordListAdapter.ViewHolder target;

  public WordListAdapter$ViewHolder_ViewBinding(WordListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WordListAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
