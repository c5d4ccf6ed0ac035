package com.evnolin.dictionarycamera.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.view.CameraView;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import org.greenrobot.eventbus.EventBus;

/**
 * The camera tab: the preview with its frame, and reading the text inside the frame of a captured picture.
 * The subclass runs the camera itself.
 */
public abstract class CameraFragment extends BaseFragment {

    @BindView(R.id.camera_frame_layout)
    protected FrameLayout mCameraFrameLayout;
    protected CameraView mCameraView;
    protected ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * Stays false until the subclass's camera is ready, and recognizeText sets it back to false.
     */
    protected boolean safeToTakePicture = false;
    protected float zoomFactor = 1f;
    protected boolean torchOn = false;
    protected Bitmap bitmap;
    protected final ResultHandler resultHandler = new ResultHandler();

    /** The text read by the last scan; reset when its result is closed. */
    public static class ResultHandler {
        private String text;

        public void reset() {
            text = null;
        }
    }

    public abstract void startCamera();

    public abstract void zoomIn();

    public abstract void zoomOut();

    public abstract void showNoResult();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment creation.
        zoomFactor = AdUtils.getZoomFactor(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subclass tears the camera down in onPause; the views of the last preview go before a new one starts.
        safeToTakePicture = false;
        mCameraFrameLayout.removeAllViews();
        startCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    protected void recycleBitmap() {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
    }

    /**
     * Reads the text inside the frame of the captured bitmap: none shows the no-result message,
     * text counts one of the day's camera searches and shows it in the scan result dialog.
     */
    protected void recognizeText() {
        // No second picture is taken while this one is read. The previous result text is cleared
        // before any outcome.
        safeToTakePicture = false;
        resultHandler.reset();
        if (bitmap == null) {
            showNoResult();
            return;
        }

        Bitmap framed = cropToFrame(bitmap);
        // A recognizer is built for each scan and released right after detect.
        TextRecognizer recognizer = new TextRecognizer.Builder(getContext()).build();
        SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder().setBitmap(framed).build());
        recognizer.release();
        // cropToFrame can return the captured bitmap itself. Only a separate copy is recycled
        // here, and the captured bitmap is left to recycleBitmap.
        if (framed != bitmap) {
            framed.recycle();
        }

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < blocks.size(); i++) {
            // Line breaks become spaces, and blocks are joined by a space. For example, blocks
            // "写真\n辞書" and "camera" give "写真 辞書 camera" after trim.
            text.append(blocks.valueAt(i).getValue().replace('\n', ' ')).append(' ');
        }
        String words = text.toString().trim();
        // Whitespace-only text counts as no result and uses none of the day's searches.
        if (words.isEmpty()) {
            showNoResult();
            return;
        }

        resultHandler.text = words;
        AdUtils.countDailySearch(getContext());
        ScanResultDialogFragment.newInstance(words).show(getFragmentManager(), "scan_result");
    }

    /** The part of the picture inside CameraView's frame (the picture covers the preview from its top left). */
    private Bitmap cropToFrame(Bitmap picture) {
        // With an unmeasured view, the whole picture is read.
        if (mCameraView == null || mCameraView.getWidth() == 0 || mCameraView.getHeight() == 0) {
            return picture;
        }
        // The sensor's picture lies sideways to a portrait preview
        if (picture.getWidth() > picture.getHeight() && mCameraView.getHeight() > mCameraView.getWidth()) {
            // Turned 90 degrees clockwise to match the portrait preview.
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        // The view width maps onto the picture width. For example, a 1080 px picture and a 540 px
        // view give scale 2, so a frame left of 100 becomes 200.
        float scale = (float) picture.getWidth() / mCameraView.getWidth();
        Rect frame = mCameraView.getFrameRect();
        // Clamped so the crop rectangle stays inside the picture with at least 1 px each way;
        // createBitmap throws for a rectangle outside the source.
        int left = Math.max(0, Math.min(picture.getWidth() - 1, (int) (frame.left * scale)));
        int top = Math.max(0, Math.min(picture.getHeight() - 1, (int) (frame.top * scale)));
        int width = Math.max(1, Math.min(picture.getWidth() - left, (int) (frame.width() * scale)));
        int height = Math.max(1, Math.min(picture.getHeight() - top, (int) (frame.height() * scale)));
        Bitmap framed = Bitmap.createBitmap(picture, left, top, width, height);
        // Only the rotated intermediate is recycled, never the captured bitmap or the returned
        // crop.
        if (picture != bitmap && picture != framed) {
            picture.recycle();
        }
        return framed;
    }
}
