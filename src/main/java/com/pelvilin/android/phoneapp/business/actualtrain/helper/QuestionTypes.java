package com.pelvilin.android.phoneapp.business.actualtrain.helper;

/**
 * The actual-training question types, as the section's parts name them (type 1 to 12, 14 the
 * voice test; ActualTrainActivity uses 13 for the results).
 */
public class QuestionTypes {

    private QuestionTypes() {
    }

    /**
     * The name of a question type, e.g. 9 gives "单词拼写"; an unknown type gives "".
     */
    public static String getCourseTitle(int type) {
        switch (type) {
            case 1:
                return "听语音选场景";
            case 2:
                return "根据语音/图片选答案";
            case 3:
                return "口语练习";
            case 4:
                return "看视频回答问题";
            case 5:
                return "情景实战";
            case 6:
                return "配音训练";
            case 7:
                return "听语音填空";
            case 8:
                return "看图填词";
            case 9:
                return "单词拼写";
            case 10:
                return "单词连线";
            case 11:
                return "将句子正确顺序读出";
            case 12:
                return "听录音完善句子";
            case 14:
                return "先声测试";
            default:
                return "";
        }
    }
}
