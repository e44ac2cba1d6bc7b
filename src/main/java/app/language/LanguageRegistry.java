/*
 * Provides one shared table of the app's supported languages, built once when the class loads and
 * held in the static languages map. Each key is the app's short language code and maps to a
 * LanguageModel that repeats that code and adds a native display name, a region tag and further
 * codes. There are seventeen entries, and a lookup returns null for any key not listed, such as a
 * plain pt.
 */
package app.language;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LanguageRegistry {
    /**
     * This is the single shared instance. The table itself is static, so code can reach it without
     * going through this object.
     */
    public static final LanguageRegistry INSTANCE = new LanguageRegistry();

    // Supported languages keyed by the app's language code.
    public static final HashMap<String, LanguageModel> languages = MapsKt.hashMapOf(new Pair<>("en", new LanguageModel("en", "English", "en-US", "en", null, 48)), new Pair<>("zh_CN", new LanguageModel("zh_CN", "简体中文", "zh-CN", "zh-CN", "zh", 32)), new Pair<>("es", new LanguageModel("es", "Español", "es-ES", "es", null, 48)), new Pair<>("pt_br", new LanguageModel("pt_br", "Português", "pt-BR", "pt-BR", "pt", "BR")), new Pair<>("id", new LanguageModel("id", "Indonesia", "id-ID", "id", "in", 32)), new Pair<>("arb", new LanguageModel("arb", "العربية", "ar-SA", "ar", "ar", 32)), new Pair<>("hi", new LanguageModel("hi", "हिन्दी", "hi-IN", "hi", null, 48)), new Pair<>("tl", new LanguageModel("tl", "Filipino", "fil-PH", "fil", "fil", 32)), new Pair<>("de", new LanguageModel("de", "Deutsch", "de-DE", "de", null, 48)), new Pair<>("th", new LanguageModel("th", "ภาษาไทย", "th-TH", "th", null, 48)), new Pair<>("bn", new LanguageModel("bn", "বাংলা", "bn-BD", "bn", null, 48)), new Pair<>("it", new LanguageModel("it", "Italiano", "it-IT", "it", null, 48)), new Pair<>("fr", new LanguageModel("fr", "Français", "fr-FR", "fr", null, 48)), new Pair<>("jp", new LanguageModel("jp", "日本語", "ja-JP", "ja", "ja", 32)), new Pair<>("kr", new LanguageModel("kr", "한국어", "ko-KR", "ko", "ko", 32)), new Pair<>("ru", new LanguageModel("ru", "Русский", "ru-RU", "ru", null, 48)), new Pair<>("vn", new LanguageModel("vn", "Tiếng Việt", "vi-VN", "vi", "vi", 32)));
}
