/*
 * Shows scanned text in an untitled dialog where each space-separated word is a tappable link. The
 * text travels from newInstance through the "WORDS" argument, which onCreateDialog copies into the
 * words field before onCreateView renders it. Tapping a word posts a WordClickEvent and closes the
 * dialog, and cancelling posts a DialogCancelEvent. The edit and finish handlers switch between
 * the highlighted text and an edit field, and re-highlight whatever was typed.
 */
package com.evnolin.dictionarycamera.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.event.DialogCancelEvent;
import com.evnolin.dictionarycamera.event.WordClickEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanResultDialogFragment extends DialogFragment {
    protected Unbinder unbinder;
    private String words;

    @BindView(R.id.word_text_view)
    TextView mTextView;
    @BindView(R.id.edit_text_view)
    EditText mEditTextView;
    @BindView(R.id.edit_button)
    Button mEditButton;
    @BindView(R.id.finish_button)
    Button mFinishButton;

    /**
     * Putting the text in the arguments bundle keeps it with the fragment when it is recreated,
     * and onCreateDialog reads it back.
     */
    public static ScanResultDialogFragment newInstance(String words) {
        ScanResultDialogFragment dialog = new ScanResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WORDS", words);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scan_result_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);
        // This depends on words already being set in onCreateDialog, which a DialogFragment calls
        // while getting its layout inflater, before onCreateView.
        showWords(words);
        mEditTextView.setText(words);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showWords(String words) {
        mTextView.setText(highlightWords(words));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());

        mTextView.setTextSize(20f);
        mTextView.setLineSpacing(0, 1.5f);
        // setPadding takes raw pixels, not dp.
        mTextView.setPadding(16, 16, 16, 16);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        words = getArguments().getString("WORDS");
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling, for example with back or an outside tap, posts this event; dismiss() after a
        // word tap does not call onCancel.
        EventBus.getDefault().post(new DialogCancelEvent());
    }


    private SpannableString highlightWords(String text) {
        Pattern pattern;
        Matcher matcher;

        // Punctuation is stripped first, so the spans index into the stripped text.
        text = text.replaceAll("[、,。\u25ef●「」{}|（）()『』@;:<>/?_=!%&'~*+`]", "");
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan;
        int start;
        int end = 0;
        // The text splits on runs of ASCII or ideographic (U+3000) spaces; for example, "cat  dog"
        // gives ["cat", "dog"].
        final String[] words = text.split("[ \u3000]+", 0);
        for (final String word : words) {

            //検索する
            pattern = Pattern.compile(Pattern.quote(word));
            matcher = pattern.matcher(text);

            // each word after the one before it, not at its first occurrence
            if (matcher.find(end)) {
                start = matcher.start();
                end = matcher.end();

            } else {
                // An unmatched word gets an empty span at 0, and the next search restarts from the
                // beginning of the text.
                start = 0;
                end = 0;
            }
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Each span captures its own word and sends the full word array with it.
                    EventBus.getDefault().post(new WordClickEvent(word, words));
                    dismiss();
                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    @OnClick
    public void onClickEditButton() {
        // Enters edit mode, showing the edit field and finish button and hiding the highlighted
        // text and edit button.
        mEditTextView.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.GONE);
        mEditButton.setVisibility(View.GONE);
        mFinishButton.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onFinishButton() {
        mEditTextView.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        mFinishButton.setVisibility(View.GONE);
        mEditButton.setVisibility(View.VISIBLE);
        // The highlights are rebuilt from the edited text, but the words field still holds the
        // original arguments text.
        showWords(mEditTextView.getText().toString());
    }
}
