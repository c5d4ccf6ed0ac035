/*
 * Shows whether a vocabulary answer was right. newInstance packs the skill, the correctness flag
 * and the user's answer into arguments. onCreateView binds the views, reads the arguments back and
 * fills the views through showResult. Tapping the content dismisses the dialog, and cancelling it
 * also closes it; both post a VocabularyDismissEvent on the default EventBus, so subscribers hear
 * of either way of closing. onDestroyView releases the bindings.
 */
package com.evnolin.dictionarycamera.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.event.VocabularyDismissEvent;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class VocabularyDialogFragment extends DialogFragment {
    protected Unbinder unbinder;

    @BindView(R.id.your_answer_textView) TextView mYourAnswerTextView;
    @BindView(R.id.answer_text_view) TextView mAnswerTextView;
    @BindView(R.id.answer_ruby_text_view) TextView mAnswerRubyTextView;
    @BindView(R.id.answer_image_view) ImageView mAnswerImageView;
    @BindView(R.id.answer_image_text_view) TextView mAnswerImageTextView;

    /**
     * The values go in the arguments Bundle so they survive the system recreating the fragment;
     * the keys must match those read in onCreateView.
     */
    public static VocabularyDialogFragment newInstance(PushContentVocabularySkill vocabularySkill, boolean correct, String answer) {
        VocabularyDialogFragment dialog = new VocabularyDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("vocabulary", vocabularySkill);
        bundle.putBoolean("correct", correct);
        bundle.putString("answer", answer);

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_vocabulary_dialog, container, false);
        // Binding has to come before showResult, which writes into the bound views.
        unbinder = ButterKnife.bind(this, v);

        Bundle bundle = getArguments();

        // Assumes the fragment was built through newInstance; without it getArguments() returns
        // null.
        PushContentVocabularySkill vocabularySkill = (PushContentVocabularySkill) bundle.getSerializable("vocabulary");
        boolean correct = bundle.getBoolean("correct");
        String answer = bundle.getString("answer");

        showResult(correct, vocabularySkill, answer);
        v.setOnClickListener((view) -> onContentClick(view));
        return v;
    }

    private void onContentClick(View view) {
        dismiss();
        // dismiss() does not go through onCancel, so the event is posted here as well. Without
        // this line, a tap-to-close would notify no one.
        EventBus.getDefault().post(new VocabularyDismissEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references so the fragment does not keep the destroyed view alive.
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // The title is removed before DialogFragment sets the dialog's content, which is when this
        // feature must be requested.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.getDefault().post(new VocabularyDismissEvent());
    }

    public void showResult(boolean correct, PushContentVocabularySkill vocabularySkill, String answer) {
        if (correct) {
            mAnswerImageView.setImageResource(R.drawable.mark_maru);
            mAnswerImageTextView.setText(R.string.correct);
        } else {
            mAnswerImageView.setImageResource(R.drawable.mark_batsu);
            mAnswerImageTextView.setText(R.string.incorrect);
            // Only set when the answer is wrong; for a correct answer this view keeps its layout
            // text. For example, answer "cat" shows the prefix followed by "cat".
            mYourAnswerTextView.setText("あなたの解答:" + answer);
        }
        mAnswerTextView.setText(vocabularySkill.answer);
        // With no ruby text, the ruby view keeps its layout content.
        if (vocabularySkill.answerRuby != null) {
            mAnswerRubyTextView.setText(vocabularySkill.answerRuby);
        }
    }
}
