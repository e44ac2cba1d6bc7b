/*
 * Stand-in for ML Kit Korean text recognition (com.google.mlkit:text-recognition-korean, not served).
 * The options recognise as the served Latin recogniser does: every option the recogniser reads is
 * the served Latin options', so TextRecognition.getClient builds the Latin recogniser.
 */
package com.google.mlkit.vision.text.korean;

import com.google.mlkit.vision.text.LatinDelegatingOptions;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.concurrent.Executor;

public class KoreanTextRecognizerOptions extends LatinDelegatingOptions {
    private KoreanTextRecognizerOptions(TextRecognizerOptions latin) {
        super(latin);
    }

    public static class Builder {
        private final TextRecognizerOptions.Builder latin = new TextRecognizerOptions.Builder();

        public Builder setExecutor(Executor executor) {
            latin.setExecutor(executor);
            return this;
        }

        public KoreanTextRecognizerOptions build() {
            return new KoreanTextRecognizerOptions(latin.build());
        }
    }
}
