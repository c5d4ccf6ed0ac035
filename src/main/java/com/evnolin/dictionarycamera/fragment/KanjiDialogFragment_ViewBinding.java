/*
 * Binds five views of the kanji dialog's layout to the dialog fragment's fields in the constructor
 * and attaches no listeners. unbind nulls those same fields. Each lookup requires its id to exist
 * in source with the named view class and throws otherwise. unbind throws if the binding was
 * already cleared.
 */
package com.evnolin.dictionarycamera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

public class KanjiDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a repeated unbind call fails at the guard below.
     */
    private KanjiDialogFragment target;

    public KanjiDialogFragment_ViewBinding(KanjiDialogFragment target, View source) {
        this.target = target;

        target.mYourAnswerTextView = Utils.findRequiredViewAsType(source, R.id.your_answer_textView, "field 'mYourAnswerTextView'", TextView.class);
        target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer_text_view, "field 'mAnswerTextView'", TextView.class);
        target.mAnswerRubyTextView = Utils.findRequiredViewAsType(source, R.id.answer_ruby_text_view, "field 'mAnswerRubyTextView'", TextView.class);
        target.mAnswerImageView = Utils.findRequiredViewAsType(source, R.id.answer_image_view, "field 'mAnswerImageView'", ImageView.class);
        target.mAnswerImageTextView = Utils.findRequiredViewAsType(source, R.id.answer_image_text_view, "field 'mAnswerImageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        KanjiDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields need clearing, because no listeners were attached that could keep the
        // fragment reachable.
        target.mYourAnswerTextView = null;
        target.mAnswerTextView = null;
        target.mAnswerRubyTextView = null;
        target.mAnswerImageView = null;
        target.mAnswerImageTextView = null;
    }
}
