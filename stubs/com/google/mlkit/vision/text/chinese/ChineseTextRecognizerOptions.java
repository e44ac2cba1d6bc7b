/*
 * Stand-in for ML Kit Chinese text recognition (com.google.mlkit:text-recognition-chinese, not served).
 * The options recognise as the served Latin recogniser does: every option the recogniser reads is
 * the served Latin options', so TextRecognition.getClient builds the Latin recogniser.
 */
package com.google.mlkit.vision.text.chinese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.concurrent.Executor;

public class ChineseTextRecognizerOptions implements TextRecognizerOptionsInterface {
    private final TextRecognizerOptions latin;

    private ChineseTextRecognizerOptions(TextRecognizerOptions latin) {
        this.latin = latin;
    }

    @Override
    public int getLoggingEventId() {
        return latin.getLoggingEventId();
    }

    @Override
    public int getLoggingLanguageOption() {
        return latin.getLoggingLanguageOption();
    }

    @Override
    public String getConfigLabel() {
        return latin.getConfigLabel();
    }

    @Override
    public String getLanguageHint() {
        return latin.getLanguageHint();
    }

    @Override
    public String getLoggingLibraryName() {
        return latin.getLoggingLibraryName();
    }

    @Override
    public String getLoggingLibraryNameForOptionalModule() {
        return latin.getLoggingLibraryNameForOptionalModule();
    }

    @Override
    public String getModuleId() {
        return latin.getModuleId();
    }

    @Override
    public Executor getExecutor() {
        return latin.getExecutor();
    }

    @Override
    public boolean getIsThickClient() {
        return latin.getIsThickClient();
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
