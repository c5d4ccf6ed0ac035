/*
 * The constructor fills three of a history row holder's fields from its row view: the title, the
 * progress bar and the delete button. unbind() sets all three to null. The first unbind() also
 * sets target to null, so a second call throws instead of clearing the fields again.
 */
package com.evnolin.dictionarycamera.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

public class WordHistoryListAdapter$WordHistoryViewHolder_ViewBinding implements Unbinder {
  private WordHistoryListAdapter.WordHistoryViewHolder target;

  public WordHistoryListAdapter$WordHistoryViewHolder_ViewBinding(
      WordHistoryListAdapter.WordHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent or the view has another type; if a later
    // lookup fails, the fields assigned before it stay set.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WordHistoryListAdapter.WordHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.progressBar = null;
    target.deleteButton = null;
  }
}
