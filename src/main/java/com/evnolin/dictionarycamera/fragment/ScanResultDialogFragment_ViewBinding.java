/*
 * Connects a ScanResultDialogFragment to its inflated view. The constructor looks up the edit
 * text, the word text and two buttons by id and stores them in the fragment's fields. It also
 * sends each button's clicks to a fragment method through a debouncing listener. unbind() is
 * called once when the view is done; it clears the fragment's references and detaches both
 * listeners.
 */
package com.evnolin.dictionarycamera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

public class ScanResultDialogFragment_ViewBinding implements Unbinder {
  private ScanResultDialogFragment target;

  /**
   * Kept here so unbind() can detach the click listener; the fragment's own mEditButton field is
   * cleared separately.
   */
  private View editButtonView;

  private View finishButtonView;

  public ScanResultDialogFragment_ViewBinding(final ScanResultDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.edit_text_view, "field 'mEditTextView'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.word_text_view, "field 'mTextView'", TextView.class);
    // A required lookup throws if the id is not in the layout, and the message names the field and
    // method to help trace it.
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'mEditButton' and method 'onClickEditButton'");
    target.mEditButton = Utils.castView(view, R.id.edit_button, "field 'mEditButton'", Button.class);
    editButtonView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onClickEditButton
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_button, "field 'mFinishButton' and method 'onFinishButton'");
    target.mFinishButton = Utils.castView(view, R.id.finish_button, "field 'mFinishButton'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishButton();
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultDialogFragment target = this.target;
    // Copying to a local and nulling this.target first makes a second unbind() throw rather than
    // touch views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextView = null;
    target.mTextView = null;
    target.mEditButton = null;
    target.mFinishButton = null;

    editButtonView.setOnClickListener(null);
    editButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
