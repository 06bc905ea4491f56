/*
 * Represents one row of a dialogue-style question, with no serialization marker, built through a
 * chain of constructors that each add one field to the shorter form. The row type decides which
 * fields the view reads, so the unused ones just stay null or 0.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion;

/**
 * 对话式题目里的一行。type 对应 VideoToQuestionItem 的行类型：0 提问文字，1 用户的录音
 * （audio、wavetime 秒、score），2 图片，3 提问语音（audio、wavetime 秒），4 参考答案文字。
 */
public class VideoToQuestionVo {

    private String sentence;
    private String audio;
    private String avatar;
    private String image;
    /**
     * Whole seconds; it stays 0 when the row is built by a constructor that takes no duration.
     */
    private int wavetime;
    /**
     * Set only through the setter, since no constructor takes it; it is 0.0 until then.
     */
    private double score;
    private int type;

    public VideoToQuestionVo() {
    }

    public VideoToQuestionVo(String sentence, String audio, String avatar, int type) {
        this.sentence = sentence;
        this.audio = audio;
        this.avatar = avatar;
        this.type = type;
    }

    public VideoToQuestionVo(String sentence, String audio, String avatar, String image, int type) {
        this(sentence, audio, avatar, type);
        this.image = image;
    }

    /**
     * Longest form: calls the image form, which calls the base form, and then adds the duration.
     */
    public VideoToQuestionVo(String sentence, String audio, String avatar, String image, int wavetime, int type) {
        this(sentence, audio, avatar, image, type);
        this.wavetime = wavetime;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getWavetime() {
        return wavetime;
    }

    public void setWavetime(int wavetime) {
        this.wavetime = wavetime;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
