/*
 * Describes a video to play: a main videoURL, title, placeholderImage, duration, fileid and appid,
 * plus further title and url pairs in multiVideoURLs.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.List;

public class VideoModel {
    public String videoURL;
    public String title;
    public String placeholderImage;
    public int duration;
    public String fileid;
    public int appid;
    public List<VideoPlayerURL> multiVideoURLs;

    /**
     * A static nested class, so it can be created without a VideoModel instance.
     */
    public static class VideoPlayerURL{

        public String title;
        public String url;

        public VideoPlayerURL(){

        }

        public VideoPlayerURL(String title, String url){
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            return "SuperPlayerUrl{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
