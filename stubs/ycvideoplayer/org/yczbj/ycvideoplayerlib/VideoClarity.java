// Stand-in for YCVideoPlayer's VideoClarity (org.yczbj.ycvideoplayerlib, not served): one clarity
// level the controller offers, its grade and resolution labels and the URL it plays.
package org.yczbj.ycvideoplayerlib;

public class VideoClarity {
    public String grade;
    public String p;
    public String videoUrl;

    public VideoClarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
