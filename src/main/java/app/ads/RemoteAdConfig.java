/*
 * Gson model of the remote ad configuration: a top level holds groups and labels, and each group
 * holds per-item settings. Every class has an implicit no-argument constructor, so Gson keeps the
 * field initialisers as defaults when a key is missing. List fields stay null in that case and are
 * marked Nullable, so readers must null-check each level.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RemoteAdConfig {
    @Nullable
    @SerializedName(value = "vsn1")
    private ConfigGroups cfgGroup;
    @SerializedName(value = "qacr")
    private boolean enabled = true;
    @SerializedName(value = "f6ws")
    private int refreshMinutes;

    /**
     * Null when the top-level group key is absent.
     */
    @Nullable
    public final ConfigGroups getGroups() {
        return this.cfgGroup;
    }

    public static final class ConfigGroups {
        @Nullable
        @SerializedName(value = "gjoq")
        private List<ConfigGroup> groupList;
        @Nullable
        @SerializedName(value = "f90m")
        private List<ConfigLabel> labelList;

        @Nullable
        public final List<ConfigLabel> getLabelList() {
            return this.labelList;
        }

        @Nullable
        public final List<ConfigGroup> getGroupList() {
            return this.groupList;
        }
    }

    /**
     * Key and weight pair; when they are not sent, weight defaults to 4 and key to an empty
     * string.
     */
    public static final class ConfigLabel {
        @SerializedName(value = "quet")
        private String key = "";
        @SerializedName(value = "snbr")
        private int weight = 4;

        public final int getWeight() {
            return this.weight;
        }

        public final String getKey() {
            return this.key;
        }
    }

    /**
     * Named group with a count range; both minCount and maxCount default to 2 when absent.
     */
    public static final class ConfigGroup {
        @SerializedName(value = "efbl")
        private String groupName = "";
        @SerializedName(value = "lgud")
        private int maxCount = 2;
        @SerializedName(value = "gmn8")
        private int minCount = 2;
        @Nullable
        @SerializedName(value = "og8r")
        private List<ConfigSettings> items;

        public final int getMinCount() {
            return this.minCount;
        }

        /**
         * Null when the group carries no item list.
         */
        @Nullable
        public final List<ConfigSettings> getItems() {
            return this.items;
        }

        public final int getMaxCount() {
            return this.maxCount;
        }

        public final String getGroupName() {
            return this.groupName;
        }
    }

    /**
     * Per-item tuning. retryCount and timeoutMillis default to 0 and priority to 4, while
     * maxImpressions and delayMillis fall back to the Java default of 0.
     */
    public static final class ConfigSettings {
        @SerializedName(value = "vrwj")
        private String label = "";
        @SerializedName(value = "mumq")
        private int retryCount = 0;
        @SerializedName(value = "f6qu")
        private long timeoutMillis = 0;
        /**
         * Uses the same JSON key name as ConfigLabel.weight, each read at its own level of the
         * document.
         */
        @SerializedName(value = "snbr")
        private int priority = 4;
        @SerializedName(value = "b8hp")
        private int maxImpressions;
        @SerializedName(value = "g4e4")
        private int delayMillis;

        public final String getLabel() {
            return this.label;
        }

        public final int getPriority() {
            return this.priority;
        }

        public final int getDelayMillis() {
            return this.delayMillis;
        }

        public final long getTimeoutMillis() {
            return this.timeoutMillis;
        }

        public final int getRetryCount() {
            return this.retryCount;
        }

        public final int getMaxImpressions() {
            return this.maxImpressions;
        }
    }

}
