/*
 * Runs MainActivity's camera tab against a back camera registered through Robolectric's
 * CameraManager shadow, with two custom shadows. One gives createCaptureSession a handler when
 * none is passed, and the other records the last still capture request. setUp grants the CAMERA
 * permission and registers camera "0" with a preview size, a JPEG size, a 1280x960 active array
 * and 4x maximum zoom. openCamera builds the activity, opens the camera tab and hands the
 * TextureView a SurfaceTexture so the preview starts; openCameraAndShoot adds a shutter tap, and
 * scan sets the recognizer's text and reads the words of the result dialog. The tests check the
 * word links, the crop region and flash mode of the still capture, AdUtils' daily count, and when
 * safeToTakePicture is set back to true.
 */
package com.evnolin.dictionarycamera.fragment;

import static com.evnolin.dictionarycamera.AppTestSupport.idleMainLooper;
import static com.evnolin.dictionarycamera.AppTestSupport.loadedHtml;
import static com.evnolin.dictionarycamera.AppTestSupport.shownFragment;
import static com.evnolin.dictionarycamera.AppTestSupport.startServer;
import static com.evnolin.dictionarycamera.AppTestSupport.titleText;
import static com.evnolin.dictionarycamera.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.server.DictionaryServer;
import com.evnolin.dictionarycamera.util.CurrentWordManager;
import com.google.android.gms.vision.text.TextRecognizer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera scan through MainActivity's camera tab, with Robolectric's back camera. Robolectric's ImageReader
 * images have no planes (Image.getPlanes() has no data behind it), so a captured picture cannot become a bitmap:
 * the scans with text set the fragment's bitmap and call recognizeText() as the image listener does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja", shadows = {NewCameraFragmentTest.ShadowCameraDeviceOnCurrentLooper.class,
        NewCameraFragmentTest.ShadowCaptureSessionKeepingTheCapture.class})
public class NewCameraFragmentTest {

    /** Android runs a capture session's callback on the current looper when no handler is given; Robolectric's shadow needs one. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class ShadowCameraDeviceOnCurrentLooper extends ShadowCameraDeviceImpl {
        /**
         * Replaces the shadow's method so a session created without a handler still gets one.
         */
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            // The fallback handler belongs to the test thread's looper, so the session callbacks
            // are queued there and run when the test idles the main looper.
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /** Keeps the last still capture asked of the camera: Robolectric's session takes it and does nothing. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class ShadowCaptureSessionKeepingTheCapture extends ShadowCameraCaptureSessionImpl {
        /**
         * Static because the shadow instance is created by Robolectric and not reachable from the
         * test; setUp sets it back to null because a static value outlives each test.
         */
        static CaptureRequest lastCapture;

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            // Only the request is kept: no callback is called, so no picture comes back from this
            // capture.
            lastCapture = request;
            // Returns 1 as the capture sequence id.
            return 1;
        }
    }

    private DictionaryServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        CurrentWordManager.getInstance().reset();
        // Clears the capture kept by an earlier test, so a missing capture cannot pass on stale
        // data.
        ShadowCaptureSessionKeepingTheCapture.lastCapture = null;
        server = startServer();

        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission up front lets the fragment open the camera without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        // Registered as a back-facing camera.
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Offers a 320x240 PRIVATE size for the preview surface and a 1280x960 size in the
        // still-picture format.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(320, 240))
                .addOutputSize(0x21, new Size(1280, 960))  // HAL_PIXEL_FORMAT_BLOB: what JPEG is kept as
                .build());
        // The 1280x960 active array is the full frame that the zoom crop in
        // stillPictureKeepsTheZoomAndTheTorchOfThePreview is measured from.
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1280, 960));
        // Sets 4x as the highest digital zoom the camera reports.
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        // Adds the camera under id "0" to the shadow CameraManager, so the fragment finds it when
        // it lists the cameras.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
    }

    @After
    public void tearDown() {
        // Clears the recognizer's test text so the next test starts with none;
        // scanWithoutTextOrCancelledResumesThePreview depends on this for its first scan.
        TextRecognizer.setTextForTest(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void scanOfTwoWordsEndsOnTheDictionaryPageOfTheTappedWord() {
        TextView words = scan(openCameraAndShoot(), "写真\nカメラ");

        // The count reads 30 after a scan without text and 29 here, so only a scan that finds text
        // uses one of the 30 daily searches.
        assertEquals(29, AdUtils.getDailyCount(activity));
        // The two recognized lines are shown as one line, joined by a space.
        assertEquals("写真 カメラ", words.getText().toString());
        tapWord(words, "カメラ");
        // Idling lets the switch from the camera tab to the dictionary tab finish.
        idleMainLooper();

        assertTrue(shownFragment(activity) instanceof DictionaryBrowserFragment);
        waitUntil(() -> loadedHtml(activity).contains("写真をとる機械"));
        assertEquals("カメラ", titleText(activity));
        LinearLayout buttons = activity.findViewById(R.id.word_list_view);
        // The dictionary tab gets one button per scanned word, in scan order, so the other word is
        // one tap away.
        assertEquals(2, buttons.getChildCount());
        assertEquals("写真", ((Button) buttons.getChildAt(0)).getText().toString());
        assertEquals("カメラ", ((Button) buttons.getChildAt(1)).getText().toString());
    }

    @Test
    public void scanResultLinksEachWordWhereItStands() {
        Spanned words = (Spanned) scan(openCameraAndShoot(), "写真機\n写真").getText();
        assertEquals("写真機 写真", words.toString());
        // 写真機 contains 写真, yet only one link covers characters 0 to 3, so 写真 is not linked a
        // second time inside the longer word.
        assertEquals(1, words.getSpans(0, 3, ClickableSpan.class).length);
        ClickableSpan[] second = words.getSpans(4, 6, ClickableSpan.class);
        assertEquals(1, second.length);
        // The second word's link starts at 4, its own place after the space, not at 0 where the
        // same characters first occur.
        assertEquals(4, words.getSpanStart(second[0]));
    }

    @Test
    public void stillPictureKeepsTheZoomAndTheTorchOfThePreview() {
        openCamera();
        // One plus tap is the 1.5x step the crop below expects: half of 1280/1.5 truncates to 426,
        // so x runs from 640−426 to 640+426 = 214..1066; half of 960/1.5 is 320, so y runs
        // 160..800.
        activity.findViewById(R.id.plus_button).performClick();
        idleMainLooper();  // ButterKnife takes one click a frame
        activity.findViewById(R.id.light_button).performClick();
        idleMainLooper();
        activity.findViewById(R.id.shutter_button).performClick();
        idleMainLooper();

        // zoomed 1.5 times around the center of the 1280 x 960 sensor
        assertEquals(new Rect(214, 160, 1066, 800), ShadowCaptureSessionKeepingTheCapture.lastCapture.get(CaptureRequest.SCALER_CROP_REGION));
        // The light button's torch is also set on the still request, not only on the preview.
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) ShadowCaptureSessionKeepingTheCapture.lastCapture.get(CaptureRequest.FLASH_MODE));
    }

    @Test
    public void scanWithoutTextOrCancelledResumesThePreview() {
        NewCameraFragment fragment = openCameraAndShoot();
        fragment.bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        // No text was set for the recognizer, so this scan finds nothing.
        fragment.recognizeText();
        idleMainLooper();

        assertEquals(activity.getString(R.string.character_recognition_not), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getFragmentManager().findFragmentByTag("scan_result"));
        // The count stays at 30 because a scan without text does not use a search.
        assertEquals(30, AdUtils.getDailyCount(activity));
        // The shutter is free again, so the user can shoot again without reopening the camera.
        assertTrue(fragment.safeToTakePicture);

        // A second shot with text this time; while its result dialog is open the flag stays false.
        activity.findViewById(R.id.shutter_button).performClick();
        TextRecognizer.setTextForTest("写真");
        fragment.bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        fragment.recognizeText();
        idleMainLooper();
        assertFalse(fragment.safeToTakePicture);
        ((ScanResultDialogFragment) activity.getFragmentManager().findFragmentByTag("scan_result")).getDialog().cancel();
        idleMainLooper();
        // Cancelling the dialog frees the shutter again and leaves the camera fragment on screen
        // instead of moving to the dictionary.
        assertTrue(fragment.safeToTakePicture);
        assertSame(fragment, shownFragment(activity));
    }

    @Test
    public void pictureAfterTheDailyLimitShowsTheLimit() {
        for (int i = 0; i < 30; i++) {
            // Thirty counted searches reach the daily limit before the picture is taken.
            AdUtils.countDailySearch(RuntimeEnvironment.getApplication());
        }
        NewCameraFragment fragment = openCameraAndShoot();
        // the camera delivers the still picture to the fragment's ImageReader
        Surface surface = ((ImageReader) ReflectionHelpers.getField(fragment, "imageReader")).getSurface();
        // Posting one drawn frame to the reader's surface makes an image available, the way a real
        // capture reaches the fragment.
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
        // Idling runs the image listener, which checks the limit before any recognition.
        idleMainLooper();

        // The toast is search_is, then the limit 30, then times_a_day.
        assertEquals(activity.getString(R.string.search_is) + "30" + activity.getString(R.string.times_a_day),
                ShadowToast.getTextOfLatestToast());
        assertNull(activity.getFragmentManager().findFragmentByTag("scan_result"));
        // The limit toast frees the shutter again and opens no result dialog.
        assertTrue(fragment.safeToTakePicture);
    }

    /** Opens the camera tab, lets the preview start and taps the shutter. */
    private NewCameraFragment openCameraAndShoot() {
        NewCameraFragment fragment = openCamera();
        activity.findViewById(R.id.shutter_button).performClick();
        idleMainLooper();
        return fragment;
    }

    /** Opens the camera tab and lets the preview start. */
    private NewCameraFragment openCamera() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idleMainLooper();
        // Opening the camera tab puts NewCameraFragment on screen and starts setting up its
        // preview.
        activity.findViewById(R.id.navigation_camera).performClick();
        idleMainLooper();
        NewCameraFragment fragment = (NewCameraFragment) shownFragment(activity);

        // Robolectric draws no hardware layer, so a TextureView never gets its SurfaceTexture: hand it one as the system would
        TextureView textureView = (TextureView) fragment.mCameraFrameLayout.getChildAt(0);
        textureView.setSurfaceTexture(new SurfaceTexture(0));
        // The listener is called by hand with the view's current size, as the system would do once
        // the texture exists, so the fragment's preview setup runs.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(textureView.getSurfaceTexture(),
                textureView.getWidth(), textureView.getHeight());
        idleMainLooper();
        // The flag is true once the preview is running, which openCameraAndShoot relies on before
        // tapping the shutter.
        assertTrue(fragment.safeToTakePicture);
        return fragment;
    }

    /** Hands the recognizer the text and reads the captured picture as the image listener does; answers the scan result's words. */
    private TextView scan(NewCameraFragment fragment, String text) {
        // Each line of the text becomes one word of the scan result.
        TextRecognizer.setTextForTest(text);
        // A blank bitmap of the 1280x960 still size stands where the captured picture would be.
        fragment.bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        fragment.recognizeText();
        idleMainLooper();
        // The result dialog is found by its tag; it is null, and this line throws, if the scan
        // found no text.
        ScanResultDialogFragment dialog = (ScanResultDialogFragment) activity.getFragmentManager().findFragmentByTag("scan_result");
        return dialog.getView().findViewById(R.id.word_text_view);
    }

    private static void tapWord(TextView textView, String word) {
        Spanned text = (Spanned) textView.getText();
        // Takes the first link whose covered text equals the word exactly, so 写真 does not match a
        // link on 写真機.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) {
                span.onClick(textView);
                return;
            }
        }
        // Fails the test when no link covers exactly that word.
        throw new AssertionError("no link for " + word);
    }
}
