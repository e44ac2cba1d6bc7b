package event

/** The translation source or target language changed; the translate screens refresh their labels. */
class LanguageChangedEvent
