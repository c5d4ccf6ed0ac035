/*
 * Shows the result of one kanji quiz answer: a right or wrong mark with its label, the correct
 * answer and, when wrong, the user's own answer. newInstance packs the item and the flag into the
 * arguments bundle, and onCreateView inflates the layout, binds the views and fills them from
 * those arguments. Tapping the content and cancelling the dialog each post a
 * VocabularyDismissEvent to the default EventBus.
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

import org.greenrobot.eventbus.EventBus;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.event.VocabularyDismissEvent;
import com.evnolin.dictionarycamera.model.PushContentKanji;

public class KanjiDialogFragment extends DialogFragment {
    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    protected Unbinder unbinder;
    @BindView(R.id.your_answer_textView)
    TextView mYourAnswerTextView;
    @BindView(R.id.answer_text_view)
    TextView mAnswerTextView;
    @BindView(R.id.answer_ruby_text_view)
    TextView mAnswerRubyTextView;
    @BindView(R.id.answer_image_view)
    ImageView mAnswerImageView;
    @BindView(R.id.answer_image_text_view)
    TextView mAnswerImageTextView;

    public static KanjiDialogFragment newInstance(PushContentKanji kanji, boolean correct) {
        KanjiDialogFragment fragment = new KanjiDialogFragment();
        Bundle args = new Bundle();
        // The "vocabulary" and "correct" keys must match the reads in onCreateView, and the item
        // must be Serializable to go into the bundle.
        args.putSerializable("vocabulary", kanji);
        args.putBoolean("correct", correct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vocabulary_dialog, container, false);
        // Binding has to come before showAnswer, which writes to the bound fields.
        unbinder = ButterKnife.bind(this, view);
        PushContentKanji kanji = (PushContentKanji) getArguments().getSerializable("vocabulary");
        showAnswer(getArguments().getBoolean("correct"), kanji);

        // The whole root view is the tap target for closing.
        view.setOnClickListener(v -> onClickDismiss(v));
        return view;
    }


    private void onClickDismiss(View v) {
        dismiss();
        EventBus.getDefault().post(new VocabularyDismissEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar from the dialog window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back presses and outside touches arrive here instead of through onClickDismiss, so the
        // event is posted here as well.
        EventBus.getDefault().post(new VocabularyDismissEvent());
    }

    public void showAnswer(boolean correct, PushContentKanji kanji) {
        if (correct) {
            mAnswerImageView.setImageResource(R.drawable.mark_maru);
            mAnswerImageTextView.setText(R.string.correct);
        } else {
            mAnswerImageView.setImageResource(R.drawable.mark_batsu);
            mAnswerImageTextView.setText(R.string.incorrect);
            // Only set on a wrong answer; on a right one this view keeps the layout's own text.
            mYourAnswerTextView.setText("あなたの解答:" + kanji.incorrect_answer);
        }
        // The correct answer is shown in both cases.
        mAnswerTextView.setText(kanji.correct_answer);
    }
}
