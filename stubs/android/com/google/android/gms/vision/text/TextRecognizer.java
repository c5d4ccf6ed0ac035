// Stand-in for Google Mobile Vision's TextRecognizer: no registry serves an on-device text recognizer
// that runs here, so this one reads no text from the image by itself. It answers the text that a
// test's own call to setTextForTest(String) says the camera shows (one block per line); with none
// handed to it (or after setTextForTest(null)) it finds no text.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {
    private static String textForTest;

    private TextRecognizer() {
    }

    /** Sets the text that every following detect() finds, as if the camera showed it; null for none. */
    public static void setTextForTest(String text) {
        textForTest = text;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        if (textForTest == null) {
            return blocks;
        }
        for (String line : textForTest.split("\n")) {
            if (!line.trim().isEmpty()) {
                blocks.append(blocks.size(), new TextBlock(line.trim()));
            }
        }
        return blocks;
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
