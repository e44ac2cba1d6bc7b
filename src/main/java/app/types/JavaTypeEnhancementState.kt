/*
 * Holds the JSR-305 nullability settings and derives from them whether all such enhancement is
 * ignored; DEFAULT builds the settings from the default configuration and the running Kotlin
 * version.
 */
package app.types

class JavaTypeEnhancementState(
    val jsr305: AdItem,
) {
    val getReportLevelForAnnotation: (ln.c_2) -> ReportLevel = ReportLevelResolver

    /**
     * True when the settings are disabled or the resolver reports IGNORE for the configured
     * annotation name; computed once at construction.
     */
    val ignoreAll: Boolean =
        jsr305.isDisabled || getReportLevelForAnnotation(NullabilitySettings.annotationName) == ReportLevel.IGNORE

    override fun toString(): String =
        "JavaTypeEnhancementState(jsr305=" + jsr305 + ", getReportLevelForAnnotation=" + getReportLevelForAnnotation + ")"

    companion object {
        @JvmField
        val DEFAULT: JavaTypeEnhancementState = run {
            val currentVersion = KotlinVersion.CURRENT
            val settings = NullabilitySettings.defaultSettings
            val sinceVersion = settings.sinceVersion
            // The newer level applies once the configured version has been reached
            val globalReportLevel =
                if (sinceVersion != null && sinceVersion.compareTo(currentVersion) <= 0)
                    settings.levelAfter
                else settings.levelBefore

            // WARN yields no separate migration level; any other global level is reused as the
            // migration level.
            val migrationLevel =
                if (globalReportLevel == ReportLevel.WARN) null
                else globalReportLevel

            JavaTypeEnhancementState(AdItem(globalReportLevel, migrationLevel))
        }
    }
}
