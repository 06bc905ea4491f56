/*
 * Read-only snapshot of the sidebar counts and the current course, filled only by deserialization
 * because no setters exist. The counts are Object, so a count of 5 arrives as 5.0 and must be
 * rounded to an int before display. course is a nested CourseBean and stays null when the response
 * has none.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 侧边栏的数量（api/personal-center/amount）：单词本、音标、语法本、录音和未读消息的数量，以及当前课程。
 * 数量是 JSON 数字，Gson 读成 Double，调用方用 NumConvertUtils 取整。
 */
public class GetAmountBean {
    private Object wordAmount;
    private Object phoneticSymbolAmount;
    private Object syntaxAmount;
    private Object audioAmount;
    private Object unreadMessageAmount;
    private CourseBean course;

    public Object getWordAmount() {
        return wordAmount;
    }

    public Object getPhoneticSymbolAmount() {
        return phoneticSymbolAmount;
    }

    public Object getSyntaxAmount() {
        return syntaxAmount;
    }

    public Object getAudioAmount() {
        return audioAmount;
    }

    public Object getUnreadMessageAmount() {
        return unreadMessageAmount;
    }

    public CourseBean getCourse() {
        return course;
    }

    @Override
    public String toString() {
        // Leaves out course, so a logged instance never shows the current course.
        return "GetAmountBean{wordAmount=" + wordAmount + ", phoneticSymbolAmount=" + phoneticSymbolAmount
                + ", syntaxAmount=" + syntaxAmount + ", audioAmount=" + audioAmount
                + ", unreadMessageAmount=" + unreadMessageAmount + "}";
    }

    /**
     * 当前课程：id、名称、学习目的和英语基础（1 零基础 … 4 高级）。
     */
    public static class CourseBean {
        /**
         * The fields are primitive ints, so a value missing from the JSON reads as 0, which looks
         * the same as a real 0.
         */
        private int id;
        private String name;
        private int learnGoal;
        private int englishBasic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLearnGoal() {
            return learnGoal;
        }

        public int getEnglishBasic() {
            return englishBasic;
        }
    }
}
