/*
 * Plays a remote video, keeps a seek bar in step with playback, and lets the user drag the bar to
 * seek. initView binds the views and starts playback. On a background executor it grabs a preview
 * frame that is posted back into imageView. A completion listener reloads the same address so the
 * video loops. While the activity is started, a Timer thread samples duration and position every
 * 500 ms and hands them to msgHandler, whose showProgess turns them into a percentage on the main
 * thread. Lifecycle callbacks pause, resume and stop playback, and onStop cancels the timers so
 * that onStart can schedule a fresh one.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ExecutorControl;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SlideActivity extends BaseActivity implements View.OnClickListener {
	final String TAG = "测试 MainActivity";
	/**
	 * 视频播放控件
	 */
	private CustomVideoView videoview;

	private RelativeLayout rl_vd, rlSeekBar;
	/**
	 * 拖动条
	 */
	private SeekBar seekBar_vd;
	/**
	 * 播放开始按钮
	 */
	private ImageView im_video_details_start, imVdBack;
	/**
	 * 显示中间的播放图标
	 */
	private ImageView imageView;
	private Uri uri;
	private boolean mediaUrinull;
	/**
	 * When true, setvideo ignores every forward or backward nudge.
	 */
	private boolean islocked = false;

	protected Handler mHandler;

	/**
	 * Only timer is ever created, in onStart. All three are cancelled and set to null in onStop,
	 * so a later onStart finds null and schedules again.
	 */
	private Timer timer, timer_current, timer_currentposition;
	private TimerTask timerTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slid);
		// Must exist before onStart schedules MyTimerTask, which sends to it. It is built here on
		// the main thread, so its messages are handled there.
		msgHandler = new MyHandler();
		initView();

	}

	@Override
	protected void onRestart() {
		// onStop called stopPlayback, so returning rebuilds playback from scratch and attaches all
		// the listeners again.
		initView();
		super.onRestart();
	}

	private void initView() {
		uri = Uri.parse(Utils.videoUrl1);
		imVdBack = findViewById(R.id.im_vd_back);
		videoview = findViewById(R.id.videoview);
		imageView = findViewById(R.id.imageView);
		im_video_details_start = findViewById(R.id.im_video_details_start);
		rlSeekBar = findViewById(R.id.rl_seekbar);
		rl_vd = findViewById(R.id.rl_vd);
		seekBar_vd = findViewById(R.id.seekBar_vd);

		imVdBack.setOnClickListener(this);
		// Must come after the findViewById for imageView, because the frame is written into it.
		// The frame is fetched over the network, so off the main thread.
		ExecutorControl.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				getNetVideoBitmap(Utils.videoUrl1);
			}
		});
		videoview.setVideoURI(uri);

		//播放
		videoview.start();

		//隐藏
		imageView.setVisibility(View.GONE);
		im_video_details_start.setVisibility(View.INVISIBLE);

		//进度条
		seekBar_vd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				imageView.setVisibility(View.GONE);
				im_video_details_start.setVisibility(View.INVISIBLE);
				int progress = seekBar.getProgress();
				int duration = videoview.getDuration();
				// Maps the bar's percentage back to milliseconds. For example, progress 25 on a
				// 120000 ms video seeks to 30000 ms.
				int d = (progress * duration) / 100;
				videoview.seekTo(d);
			}
		});

		//点击继续播放
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				videoview.start();
				imageView.setVisibility(View.GONE);
				im_video_details_start.setVisibility(View.INVISIBLE);
			}
		});
		im_video_details_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				videoview.start();
				imageView.setVisibility(View.GONE);
				im_video_details_start.setVisibility(View.INVISIBLE);
			}
		});
		videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				Toast.makeText(SlideActivity.this,"视频结束,马上自动重播",Toast.LENGTH_SHORT).show();
				imageView.setVisibility(View.GONE);
				im_video_details_start.setVisibility(View.INVISIBLE);
				// Reloading the same address and starting again makes the video loop.
				videoview.setVideoPath(Utils.videoUrl1);
				videoview.requestFocus();
				videoview.start();
			}
		});

			uri = Uri.parse(Utils.videoUrl1);
	}

	/**
	 * Runs synchronously on the caller's thread and returns null when the frame can't be read; the
	 * frame is shown from the main thread. The retriever is released in every case.
	 */
	public Bitmap getNetVideoBitmap(String videoUrl) {
		Bitmap bitmap = null;
		MediaMetadataRetriever media = new MediaMetadataRetriever();
		try { //根据url获取缩略图
			media.setDataSource(videoUrl, new HashMap());
			bitmap = media.getFrameAtTime();
			final Bitmap frame = bitmap;
			imageView.post(new Runnable() {
				@Override
				public void run() {
					imageView.setImageBitmap(frame);
				}
			});
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			// Wrapped separately because release declares IOException, and it runs whether or not
			// the frame was read.
			try { media.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
		}
		return bitmap;
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.im_vd_back) {
			finish();
		}
	}

	/**
	 * Moves playback 300 ms forward when orientation is true and 300 ms back otherwise. It does
	 * nothing while islocked is set.
	 */
	private void setvideo(boolean orientation) {
		if (!islocked) {
			int currentPosition = videoview.getCurrentPosition();
			if (orientation) {
				videoview.seekTo(currentPosition + 300);
			} else {
				videoview.seekTo(currentPosition - 300);
			}
		}
	}


	@Override
	protected void onStop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timer_current != null) {
			timer_current.cancel();
			timer_current = null;
		}
		if (timer_currentposition != null) {
			timer_currentposition.cancel();
			timer_currentposition = null;
		}
		videoview.stopPlayback();
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The null check keeps a single timer alive across repeated starts. The first tick comes
		// after 500 ms, then one every 500 ms.
		if (timer == null) {
			timerTask = new MyTimerTask();
			timer = new Timer();
			timer.schedule(timerTask, 500, 500);
		}
	}

	@Override
	// 在 onDestroyed 方法中加入如下代码以关闭后台播放音频的问题
	protected void onDestroy() {
		super.onDestroy();
		if (videoview != null) {
			videoview.suspend();
		}
		try {
			videoview.stopPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onResume() {
		super.onResume();
		// Restarts the view after onPause paused it, but only when it isn't already playing.
		if (!videoview.isPlaying()) {
			videoview.resume();
		}
	}


	// 在 onPause 方法中加入如下代码来暂停播放以关闭后台播放音频的问题
	protected void onPause() {
		super.onPause();
		if (videoview.canPause()) {
			videoview.pause();
		}
	}

	// 显示视频进度条
	private Handler msgHandler;

	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1, which is what MyTimerTask sends, is handled. arg1 and arg2 carry the
			// two millisecond values.
			if (msg.what == 1) {
				int duration = msg.arg1; // 视频总长度 ,毫秒
				int currentposition = msg.arg2;// 播放的当前位置，毫秒
				showProgess(duration, currentposition);
			}
		}
	}

	private class MyTimerTask extends TimerTask {

		public void run() {
			// Runs on the Timer's own thread. Ticks are skipped while paused, so the bar stays
			// put.
			if (!videoview.isPlaying()) {
				return;
			}
			int duration = videoview.getDuration();
			int currentposition = videoview.getCurrentPosition();
			Message msgCurrentPosition = new Message();
			msgCurrentPosition.what = 1;
			msgCurrentPosition.arg1 = duration;
			msgCurrentPosition.arg2 = currentposition;
			msgHandler.sendMessage(msgCurrentPosition);
		}
	}


	public void showProgess(int duration, int currentposition) {
		// 视频播放拖动进度条
		int seekBarTiao = (currentposition * 100) / duration;
		seekBar_vd.setProgress(seekBarTiao);
	}
	private long exitTime =0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// A press more than 2000 ms after the last recorded one only warns and records the
			// time. A second press within 2000 ms finishes and ends the whole process.
			if ((System.currentTimeMillis() - exitTime) > 2000) { // 如果两次按键时间间隔大于2000毫秒，则不退出
				Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis(); // 更新exitTime
			} else {
				finish();
				System.exit(0); // 否则退出程序
			}
			return true; // 消费掉事件
		}
		return super.onKeyDown(keyCode, event);
	}

}
