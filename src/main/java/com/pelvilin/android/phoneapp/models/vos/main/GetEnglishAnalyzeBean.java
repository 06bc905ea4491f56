/*
 * Parsed result of the English analysis. abilityVO supplies the seven chart values, and list
 * supplies grouped rows of ready-to-display text. Nothing has setters; only deserialization fills
 * it.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

import java.util.List;

/**
 * 英语学习分析（PersonalCenterApi.getEnglishAnalyze 的返回）：abilityVO 是雷达图的听、写、读、说
 * 四项和词汇量、语感、语法三项；list 是分组的统计，每组若干“名称 - 数值”。
 */
public class GetEnglishAnalyzeBean {

    private AbilityVOBean abilityVO;
    /**
     * The outer list holds the groups and each inner list holds the rows of one group. Either
     * level can be null when absent, so check both before iterating.
     */
    private List<List<ListBean>> list;

    public AbilityVOBean getAbilityVO() {
        return abilityVO;
    }

    public List<List<ListBean>> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "GetEnglishAnalyzeBean{abilityVO=" + abilityVO + ", list=" + list + "}";
    }

    /**
     * 各项能力值，缺省为 null（页面按 0 显示）。
     */
    public static class AbilityVOBean {
        /**
         * Each value is Object: null when absent, otherwise usually a parsed number such as 72.5.
         * Check for null and convert before drawing the value.
         */
        private Object hearing;
        private Object reading;
        private Object spoken;
        private Object writing;
        private Object vocabulary;
        private Object voice;
        private Object syntax;

        public Object getHearing() {
            return hearing;
        }

        public Object getReading() {
            return reading;
        }

        public Object getSpoken() {
            return spoken;
        }

        public Object getWriting() {
            return writing;
        }

        public Object getVocabulary() {
            return vocabulary;
        }

        public Object getVoice() {
            return voice;
        }

        public Object getSyntax() {
            return syntax;
        }

        @Override
        public String toString() {
            // Lists all seven values, printing absent ones as "null".
            return "AbilityVOBean{hearing=" + hearing + ", reading=" + reading + ", spoken=" + spoken
                    + ", writing=" + writing + ", vocabulary=" + vocabulary + ", voice=" + voice
                    + ", syntax=" + syntax + "}";
        }
    }

    /**
     * 统计中的一行：名称和已经写好单位的数值。
     */
    public static class ListBean {
        /**
         * value already contains its unit as text, so show it as is instead of parsing it as a
         * number.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "ListBean{name='" + name + "', value='" + value + "'}";
        }
    }
}
