/*
 * Holds two fixed remote video addresses; SlideActivity plays, thumbnails and loops only
 * videoUrl1.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

public class Utils {
	/**
	 * 视频播放路径
	 */
	public static final String videoUrl = "http://resource.example/video/activity/20190411/9999_15549657260006218.mp4";
	public static final String videoUrl1 = "http://resource.example/video/activity/20190411/9999_15549654550005472.mp4";

}
