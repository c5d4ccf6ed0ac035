// Stand-in for Google Mobile Vision's Frame (no registry serves an on-device text recognizer that
// runs here): holds the image handed to TextRecognizer.detect, with only the calls CameraFragment makes.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap bitmap;

    private Frame() {
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
