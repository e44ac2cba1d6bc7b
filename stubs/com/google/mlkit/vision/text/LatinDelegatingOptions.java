/*
 * Part of the stand-ins for ML Kit's Chinese, Japanese, Korean and Devanagari text recognition (not served):
 * options that hand every setting the recogniser reads to the served Latin options, so TextRecognition.getClient
 * builds the Latin recogniser for each of them.
 */
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.concurrent.Executor;

public abstract class LatinDelegatingOptions implements TextRecognizerOptionsInterface {
    private final TextRecognizerOptions latin;

    protected LatinDelegatingOptions(TextRecognizerOptions latin) {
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
}
