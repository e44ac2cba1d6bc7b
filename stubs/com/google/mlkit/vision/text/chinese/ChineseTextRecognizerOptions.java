/*
 * Stand-in for ML Kit Chinese text recognition (com.google.mlkit:text-recognition-chinese, not served).
 * The options recognise as the served Latin recogniser does: every option the recogniser reads is
 * the served Latin options', so TextRecognition.getClient builds the Latin recogniser.
 */
package com.google.mlkit.vision.text.chinese;

import com.google.mlkit.vision.text.LatinDelegatingOptions;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.concurrent.Executor;

public class ChineseTextRecognizerOptions extends LatinDelegatingOptions {
    private ChineseTextRecognizerOptions(TextRecognizerOptions latin) {
        super(latin);
    }

    public static class Builder {
        private final TextRecognizerOptions.Builder latin = new TextRecognizerOptions.Builder();

        public Builder setExecutor(Executor executor) {
            latin.setExecutor(executor);
            return this;
        }

        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions(latin.build());
        }
    }
}
