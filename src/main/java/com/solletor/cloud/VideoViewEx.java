/*
 * Surface that plays one video file, given as an asset path or a file path, with MediaPlayer. The
 * view is placed at the rect given by setVideoRect; with keep-ratio on, the video keeps its aspect
 * inside that rect. A tap reports onClick and the end of the video onCompletion.
 */
package com.solletor.cloud;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.File;

/**
 * The SurfaceHolder callbacks attach and detach the player's display as the surface comes and
 * goes, so a video may be opened before or after the surface exists.
 */
public class VideoViewEx extends SurfaceView implements SurfaceHolder.Callback
{
	public interface OnVideoEventListener
	{
		void onCompletion();
		void onClick();
	}

	/**
	 * Null when no video is open or opening failed; every control method checks it.
	 */
	private MediaPlayer mPlayer = null;
	private OnVideoEventListener mListener = null;
	private boolean mKeepRatio = false;
	/**
	 * Set by start and cleared by stopPlayback, so resume restarts only a video that was started,
	 * not one that was only prepared.
	 */
	private boolean mStarted = false;
	private int mRectX = 0;
	private int mRectY = 0;
	private int mRectWidth = 0;
	private int mRectHeight = 0;

	public VideoViewEx(Context context) {
		super(context);
		// Registers this view for its own surface's lifecycle callbacks.
		getHolder().addCallback(this);
	}

	public void setOnCompletionListener(OnVideoEventListener listener) {
		mListener = listener;
	}

	public void setVideoRect(int x, int y, int width, int height) {
		mRectX = x;
		mRectY = y;
		mRectWidth = width;
		mRectHeight = height;
		// Laying out again at once lets a rect change take effect on a video that is already open.
		applyLayout();
	}

	public void setKeepRatio(boolean keepRatio) {
		mKeepRatio = keepRatio;
		applyLayout();
	}

	public void setVideoFileName(String path) {
		// Releases any previous player first, so one view never holds two players.
		stopPlayback();
		mPlayer = new MediaPlayer();
		try {
			// A relative path is opened from the app's assets, and an absolute path from the file
			// system.
			if (new File(path).isAbsolute()) {
				mPlayer.setDataSource(path);
			} else {
				AssetFileDescriptor afd = getContext().getAssets().openFd(path);
				// The offset and length pick out the asset's bytes inside the package file. The
				// descriptor is closed once setDataSource has taken them.
				mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			}
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mListener != null)
						mListener.onCompletion();
				}
			});
			// When the surface is not ready yet, surfaceCreated attaches the display later.
			if (getHolder().getSurface() != null && getHolder().getSurface().isValid())
				mPlayer.setDisplay(getHolder());
			// Prepares synchronously. After this the video size is known, so the applyLayout that
			// follows can keep the ratio.
			mPlayer.prepare();
			applyLayout();
		} catch (Exception e) {
			Log.e("NDK_INFO", "VideoViewEx cannot open " + path);
			e.printStackTrace();
			// Any failure leaves mPlayer null, so later start, seek and pause calls do nothing.
			stopPlayback();
		}
	}

	public void start() {
		if (mPlayer != null) {
			mPlayer.start();
			mStarted = true;
		}
	}

	public void pause() {
		if (mPlayer != null && mPlayer.isPlaying())
			mPlayer.pause();
	}

	public void resume() {
		if (mPlayer != null && mStarted && !mPlayer.isPlaying())
			mPlayer.start();
	}

	public void seekTo(int msec) {
		if (mPlayer != null)
			mPlayer.seekTo(msec);
	}

	public void stopPlayback() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
			mStarted = false;
		}
	}

	/**
	 * Fills the rect, or with keep-ratio the largest centred part of it that has the video's
	 * aspect, once the video's size is known.
	 */
	private void applyLayout() {
		int x = mRectX, y = mRectY, width = mRectWidth, height = mRectHeight;
		// Without keep-ratio, or before the player knows the video size, the view takes the whole
		// rect.
		if (mKeepRatio && mPlayer != null && mPlayer.getVideoWidth() > 0 && mPlayer.getVideoHeight() > 0) {
			// Example: an 800 x 600 rect and a 1280 x 720 video give scale = min(0.625, 0.833) =
			// 0.625, so the video is 800 x 450. x moves by 0 and y by 75, which centres it
			// vertically.
			float scale = Math.min((float) mRectWidth / mPlayer.getVideoWidth(), (float) mRectHeight / mPlayer.getVideoHeight());
			width = (int) (mPlayer.getVideoWidth() * scale);
			height = (int) (mPlayer.getVideoHeight() * scale);
			x += (mRectWidth - width) / 2;
			y += (mRectHeight - height) / 2;
		}
		// The margins place the view only inside a FrameLayout parent.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = x;
		params.topMargin = y;
		setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP reports a tap, so one press gives one onClick. Returning true claims the
		// whole gesture, so the UP event reaches this view.
		if (event.getAction() == MotionEvent.ACTION_UP && mListener != null)
			mListener.onClick();
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mPlayer != null)
			mPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches the player from the surface that is going away; surfaceCreated hands it the
		// next one.
		if (mPlayer != null)
			mPlayer.setDisplay(null);
	}
}
