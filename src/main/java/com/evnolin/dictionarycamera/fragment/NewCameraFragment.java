/*
 * Runs a Camera2 preview and still capture inside the camera fragment, then hands each captured
 * photo to text recognition. startCamera adds a TextureView and a CameraView overlay and waits for
 * the texture surface. openCamera then reads the camera's limits, opens the device asynchronously
 * and sets up a one-shot layout listener that sizes the preview and creates the JPEG ImageReader.
 * Whichever of onOpened and that listener runs second calls createPreviewSession, which starts the
 * repeating preview. The shutter stops the preview and captures into the reader, whose listener
 * decodes a bitmap for recognizeText. The preview restarts through showNoResult, the dialog-cancel
 * event or the daily-limit path, and safeToTakePicture keeps to one capture at a time.
 */
package com.evnolin.dictionarycamera.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.OnClick;

import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.event.CameraSurfaceUnavailableEvent;
import com.evnolin.dictionarycamera.event.DialogCancelEvent;
import com.evnolin.dictionarycamera.util.Logger;
import com.evnolin.dictionarycamera.util.SessionUtils;
import com.evnolin.dictionarycamera.view.CameraView;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NewCameraFragment extends CameraFragment {

    /**
     * Created anew by each startCamera call and set to null in onPause, so it is only valid
     * between those two.
     */
    private TextureView textureView;
    private CameraDevice cameraDevice;
    /**
     * Stays null until the session reports onConfigured; the zoom, torch, rotation, expand and
     * shutter actions return early while it is null.
     */
    private CameraCaptureSession captureSession = null;
    private Surface previewSurface;
    private ImageReader imageReader;
    /**
     * Full sensor active area, read in openCamera; setZoom crops around its center.
     */
    private Rect activeArraySize;
    /**
     * Chosen in the layout listener and used as the texture buffer size, so layout must finish
     * before createPreviewSession runs.
     */
    private Size previewSize;
    private StreamConfigurationMap streamConfigMap;
    /**
     * Either FLASH_MODE_OFF or FLASH_MODE_TORCH, toggled by the light button and copied into both
     * preview and still requests.
     */
    private int flashMode = CaptureRequest.FLASH_MODE_OFF;
    /**
     * Stays null until setZoom sets it; while null, requests do not set SCALER_CROP_REGION.
     */
    private Rect cropRegion;
    private Float maxDigitalZoom;

    private TextureView.SurfaceTextureListener textureListener;

    /**
     * Device callbacks for manager.openCamera; with a null handler they arrive on the thread that
     * opened the camera.
     */
    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // opened after the fragment paused: onPause has already released the camera
            if (!isResumed()) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            // The reader comes from the layout listener; if layout has not run yet, that listener
            // starts the session itself once it sees cameraDevice set.
            if (imageReader != null) {
                createPreviewSession();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Dropping the reference makes onConfigured and the layout listener skip session work
            // for this device.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            Logger.error("CameraOpenError", "" + error);
            cameraDevice = null;
        }
    };

    public static NewCameraFragment newInstance() {
        return new NewCameraFragment();
    }

    /**
     * Releases in a fixed order: the preview's repeating request is stopped, then the session is
     * closed, then the device, then the reader whose surface the session used.
     */
    @Override
    public void onPause() {
        super.onPause();
        recycleBitmap();
        if (null != mLayoutListener) {
            // The pending layout listener reads textureView, which is set to null a few lines
            // below, so it must not fire after pause.
            textureView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        if (null != textureListener) {
            textureListener = null;
            textureView.setSurfaceTextureListener(null);
        }
        textureView = null;
        mCameraView = null;
        if(captureSession != null) {
            try {
                // A failed stopRepeating is only logged; the session is still closed and cleared.
                captureSession.stopRepeating();
            } catch (CameraAccessException e) {
                Logger.error("newCameraFragmentOnPause", e.toString());
            }
            captureSession.close();
            captureSession = null;
        }
        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * The CameraView overlay is added after the TextureView, so it sits above the preview in the
     * frame layout.
     */
    @Override
    public void startCamera() {
        textureView = new TextureView(getContext());
        mCameraView = new CameraView(getContext());
        mCameraFrameLayout.addView(textureView);
        mCameraFrameLayout.addView(mCameraView);

        // If the surface texture already exists the camera opens at once; otherwise opening waits
        // for onSurfaceTextureAvailable.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureListener = new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                    Logger.debug("checkLog", "onSurfaceTextureSizeChanged");
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    Logger.debug("checkLog", "onSurfaceTextureDestroyed");
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                    Logger.debug("checkLog", "onSurfaceTextureUpdated");
                }
            };
            textureView.setSurfaceTextureListener(textureListener);
        }
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);

        String selectedCameraId = getBackCameraId();
        // Falls back to the first listed camera when none reports a back-facing lens.
        if (null == selectedCameraId) {
            try {
                selectedCameraId = manager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                Logger.error("openCamera_selectedCameraId", e.toString());
            }
        }
        try {
            // Read the zoom limit, sensor area and stream configuration of the camera.
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(selectedCameraId);
            maxDigitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            streamConfigMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            // Opening is asynchronous; the device arrives later in mStateCallback.onOpened.
            manager.openCamera(selectedCameraId, mStateCallback, null);
        } catch (CameraAccessException e) {
            Logger.error("openCamera", e.toString());
        }
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // cancel OnGlobalLayoutListener for it being called more than once
                textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Change textureview size not to expand over camera frame layout
                ViewGroup.LayoutParams lp = textureView.getLayoutParams();
                previewSize = chooseOptimalSize();
                lp.width = textureView.getWidth();
                // Height follows the preview's aspect: a view 1080 wide with a 1920x1080 preview
                // gives 1080 * 1920 / 1080 = 1920.
                lp.height = (int) ((float) textureView.getWidth() * previewSize.getWidth() / previewSize.getHeight());
                textureView.setLayoutParams(lp);

                // Create imageReader
                Size captureSize = chooseCaptureSize(previewSize);
                // Holds up to two JPEG images; with a null handler, imageListener runs on this
                // thread.
                imageReader = ImageReader.newInstance(captureSize.getWidth(), captureSize.getHeight(), ImageFormat.JPEG, 2);
                imageReader.setOnImageAvailableListener(imageListener, null);

                // If the device is not open yet, onOpened starts the session once it arrives.
                if (null != cameraDevice) {
                    createPreviewSession();
                }
            }
        };

        // The listener is registered and a layout is requested so that it runs once the view has
        // real width and height.
        textureView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        textureView.requestLayout();
    }

    /**
     * Returns the first camera id whose LENS_FACING is BACK, or null when there is none or the
     * lookup fails.
     */
    private String getBackCameraId() {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics chars = manager.getCameraCharacteristics(id);
                Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            Logger.error("getBackCameraIds", e.toString());
        }
        return null;
    }

    /**
     * Compares view height/width with size width/height, keeping sizes whose area is below the
     * view's but above half of it, and picks the closest ratio; the <= lets a later size win ties.
     * Example with a 1080x1920 view (area 2,073,600): 1920x1080 is not strictly smaller, 1280x720
     * (921,600) is under half, so 1440x1080 (1,555,200, ratio 1.333) is kept.
     */
    private Size chooseOptimalSize() {
        List<Size> surfaceSizes = getSurfaceSizes();

        float desiredRatio = ((float) textureView.getHeight()) / textureView.getWidth();

        float currentMinRatioDiff = Float.POSITIVE_INFINITY;
        Size optimalSurfaceSize = null;
        Size firstSurfaceSize = null;

        for (Size size : surfaceSizes) {
            float ratio = (float) size.getWidth() / size.getHeight();
            float absRatioDiff = Math.abs(ratio - desiredRatio);
            if (absRatioDiff <= currentMinRatioDiff) {
                if (size.getWidth() * size.getHeight() < textureView.getHeight() * textureView.getWidth() &&
                        textureView.getHeight() * textureView.getWidth() < 2.0f * size.getWidth() * size.getHeight()) {
                    currentMinRatioDiff = absRatioDiff;
                    optimalSurfaceSize = size;
                }
            }
            // Fallback is the first listed size smaller in area than the view; if no size
            // qualifies, the result is null.
            if (firstSurfaceSize == null && size.getWidth() * size.getHeight() < textureView.getHeight() * textureView.getWidth()) firstSurfaceSize = size;
        }

        if (optimalSurfaceSize == null) {
            optimalSurfaceSize = firstSurfaceSize;
        }
        return optimalSurfaceSize;
    }

    private List<Size> getSurfaceSizes() {
        return getOutputSizes(true);
    }

    /**
     * A size with exactly the preview's height/width ratio wins, the widest such one; otherwise it
     * takes the closest ratio among sizes larger in area than the view, keeping the first on ties.
     * Example: preview 1440x1080 gives 0.75, so 4032x3024 beats 3264x2448. The result is null if
     * neither rule matches.
     */
    private Size chooseCaptureSize(Size previewSize) {
        List<Size> outputSizes = getOutputSizes(false);
        float desiredRatio = ((float) previewSize.getHeight()) / previewSize.getWidth();
        float currentMinRatioDiff = Float.POSITIVE_INFINITY;
        Size optimalOutputSize = null;
        Size optimalSameRatioOutputSize = null;

        for (Size size : outputSizes) {
            float ratio = (float) size.getHeight() / size.getWidth();
            float absRatioDiff = Math.abs(ratio - desiredRatio);
            if (absRatioDiff == 0.0f) {
                if (optimalSameRatioOutputSize == null
                        || optimalSameRatioOutputSize.getWidth() < size.getWidth()) {
                    optimalSameRatioOutputSize = size;
                }
            }
            if (absRatioDiff < currentMinRatioDiff && textureView.getHeight() * textureView.getWidth() < size.getWidth() * size.getHeight()) {
                currentMinRatioDiff = absRatioDiff;
                optimalOutputSize = size;
            }
        }

        if (optimalSameRatioOutputSize != null) {
            return optimalSameRatioOutputSize;
        }
        return optimalOutputSize;
    }

    /**
     * True gives SurfaceTexture preview sizes, false gives JPEG sizes; needs streamConfigMap set
     * by openCamera.
     */
    private List<Size> getOutputSizes(boolean surface) {
        List<Size> outputSize = null;
        if (surface) {
            outputSize = Arrays.asList(streamConfigMap.getOutputSizes(SurfaceTexture.class));
        } else {
            outputSize = Arrays.asList(streamConfigMap.getOutputSizes(ImageFormat.JPEG));
        }
        return outputSize;
    }

    private void createPreviewSession() {
        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        // Without a surface texture no session can be made; the event reports this and the camera
        // stays without a session.
        if (surfaceTexture == null) {
            EventBus.getDefault().post(new CameraSurfaceUnavailableEvent());
            return;
        }
        // The camera writes preview frames at this buffer size, so it must match the chosen
        // previewSize.
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        previewSurface = new Surface(surfaceTexture);

        try {
            // Both surfaces go into the session because later preview and still requests may only
            // target surfaces configured here.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {

                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // The device may have been closed by onPause, onDisconnected or onError before
                    // configuration finished; then the session is not kept.
                    if (null == cameraDevice) {
                        return;
                    }
                    captureSession = session;
                    updatePreviewRequest();
                    safeToTakePicture = true;
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    // Only logged: captureSession stays null, so the shutter and controls remain
                    // inactive.
                    Logger.error("onConfigureFailed", session.toString());
                }
            }, null);
        } catch (CameraAccessException e) {
            Logger.error("createCaptureSession", e.toString());
        }
    }

    /**
     * Builds a fresh request each call, so a change to flashMode or cropRegion takes effect by
     * calling this; setRepeatingRequest replaces the current request and restarts the preview
     * after the shutter stopped it.
     */
    private void updatePreviewRequest() {
        try {
            CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewSurface);
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // auto exposure
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            requestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
            if(cropRegion != null) requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);

            captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
        } catch (CameraAccessException e) {
            Logger.error("setupPreviewRequest", e.toString());
        }
    }

    /**
     * Only a failed capture re-enables the shutter here; a successful one leaves that to the path
     * after recognition.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
            safeToTakePicture = true;
        }

        @Override
        public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
            super.onCaptureBufferLost(session, request, target, frameNumber);
        }
    };

    private ImageReader.OnImageAvailableListener imageListener = (reader) -> {
        // No searches left for today: show the limit and resume the preview
        if (0l >= AdUtils.getDailyCount(getContext())) {
            // The shown daily limit is the literal "30" placed between the two string resources.
            Toast toast = Toast.makeText(getContext(), getString(R.string.search_is) + "30" + getString(R.string.times_a_day), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            updatePreviewRequest();
            safeToTakePicture = true;
            return;
        }

        // Plane 0 of a JPEG image holds the whole compressed picture, which is copied into a byte
        // array and decoded.
        Image image = reader.acquireNextImage();
        if(image != null) {
            // The previous bitmap is recycled before the field is replaced.
            recycleBitmap();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Closing the image returns its buffer to the reader, which holds at most two.
            image.close();

            recognizeText();
        }
    };

    @Override
    public void zoomIn() {
        if (captureSession == null) return;
        // Zoom moves in steps of 0.5; setZoom rejects steps outside 1 to the maximum.
        setZoom(zoomFactor + 0.5f);
    }

    @Override
    public void zoomOut() {
        if (captureSession == null) return;
        setZoom(zoomFactor - 0.5f);
    }

    @Override
    public void showNoResult() {
        Toast.makeText(getContext(), R.string.character_recognition_not, Toast.LENGTH_SHORT).show();
        // The preview restarts only when SessionUtils.validate returns non-null for the session;
        // the shutter is re-enabled either way.
        if(SessionUtils.validate(captureSession) != null) {
            updatePreviewRequest();
        }
        safeToTakePicture = true;
    }

    private void setZoom(float factor) {
        if (captureSession == null) return;
        // Keeps zoomFactor within 1 and the camera's maximum digital zoom.
        if (maxDigitalZoom < factor || factor < 1) return;

        zoomFactor = factor;
        if (zoomFactor == 1) {
            cropRegion.set(activeArraySize);
        } else {
            // Crop the sensor's active area around its center by the zoom factor
            int cropW = (int) ((activeArraySize.width() >> 1) / zoomFactor);
            int cropH = (int) ((activeArraySize.height() >> 1) / zoomFactor);
            cropRegion = new Rect(activeArraySize.centerX() - cropW,
                    activeArraySize.centerY() - cropH,
                    activeArraySize.centerX() + cropW,
                    activeArraySize.centerY() + cropH);
        }
        // The factor is stored truncated to an int, so 1.5 is saved as 1 and 2.5 as 2.
        AdUtils.saveZoomFactor(getContext(), (int) factor);
        updatePreviewRequest();
    }

    @OnClick
    public void onClickShutterButton() {
        // Needs a configured session and no capture still in progress.
        if (captureSession == null) return;
        if (!safeToTakePicture) return;

        try {
            final CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The still goes only to the reader surface, so the frame reaches imageListener.
            requestBuilder.addTarget(imageReader.getSurface());
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            // the still picture keeps the preview's torch and zoom
            requestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
            if(cropRegion != null) requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);

            // Stopping the repeating request freezes the preview until updatePreviewRequest runs
            // again.
            captureSession.stopRepeating();
            captureSession.capture(requestBuilder.build(), captureCallback, null);
            // one picture at a time: the scan's end or its cancel takes the next
            safeToTakePicture = false;

        } catch (CameraAccessException e) {
            Logger.error("onClickShutterButton", e.toString());
        }
    }

    @OnClick
    public void onClickMinusButton() {
        zoomOut();
    }

    @OnClick
    public void onClickPlusButton() {
        zoomIn();
    }

    @OnClick
    public void onClickLightButton(ImageButton lightButton) {
        if (captureSession == null) return;
        // torchOn is read before it flips, so the OFF branch runs when the torch was on.
        if (torchOn) {
            flashMode = CaptureRequest.FLASH_MODE_OFF;
            lightButton.setImageResource(R.drawable.ic_lightbulb_off_outline_black_24dp);
        } else {
            flashMode = CaptureRequest.FLASH_MODE_TORCH;
            lightButton.setImageResource(R.drawable.ic_lightbulb_outline_black_24dp);
        }
        torchOn = !torchOn;
        // The preview request is rebuilt so the torch changes at once.
        updatePreviewRequest();
    }

    @OnClick
    public void onClickRotationButton() {
        if (captureSession == null) return;
        // Ignored until the session exists.
        mCameraView.rotate();
    }

    @OnClick
    public void onClickExpandButton(ImageButton expandButton) {
        if (captureSession == null) return;
        mCameraView.toggleExpand();

        // The icon follows the expanded state after the toggle.
        if (mCameraView.isExpanded()) {
            expandButton.setImageResource(R.drawable.ic_compare_arrows_black_24dp);
        } else {
            expandButton.setImageResource(R.drawable.ic_swap_horiz_black_24dp);
        }
    }

    /**
     * Runs on the main thread; it clears the result handler, restarts the preview and re-enables
     * the shutter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResultDialogCancelEvent(DialogCancelEvent event) {
        resultHandler.reset();
        updatePreviewRequest();
        safeToTakePicture = true;
    }
}
