/*
 * A self-contained loading indicator: it inflates the progress_bar layout into itself and switches
 * between hidden, busy and error states by toggling the visibility of its own view, the spinner
 * block, the message text and the refresh button. The busy state plays a 12-frame looping
 * animation and can show a message or a percent text. The isShow flag makes every show call a
 * no-op until hide() clears it. Taps on the refresh button are passed to the registered
 * NoDateClickLister.
 */
package com.dream.keigezhushou.Activity.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.keigezhushou.R;

public class MyProgressBar extends RelativeLayout {
	private RelativeLayout rlProgressbar;
	private ImageView ivPregressbar;
	private TextView tvProgressMsg, tvProgressPercent;
	private ImageView btnRefresh;

	private Context mContext;
	private NoDateClickLister noDateClickLister;

	/**
	 * Set by each show and percent method and cleared only by hide(); setLoadError neither reads
	 * nor changes it.
	 */
	private boolean isShow = false;

	private AnimationDrawable frameAnim;

	public MyProgressBar(Context context)
	{
		super(context);
		this.mContext = context;
		init();
	}

	public MyProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		init();
	}

	private void init()
	{
		View view = inflate(mContext, R.layout.progress_bar, null);
		rlProgressbar = (RelativeLayout)view.findViewById(R.id.progressbar_rl);

		ivPregressbar = (ImageView)view.findViewById(R.id.progressbar_iv);

		// Twelve frames at 50 ms each make one 600 ms cycle, and setOneShot(false) repeats it
		// until stop().
		frameAnim = new AnimationDrawable();
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress1), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress2), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress3), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress4), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress5), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress6), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress7), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress8), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress9), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress10), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress11), 50);
		frameAnim.addFrame(getResources().getDrawable(R.mipmap.icon_progress12), 50);
		frameAnim.setOneShot(false);
		// The animation is attached as the background before it is started, so the image shows its
		// first frame while idle.
		if (frameAnim != null && !frameAnim.isRunning()){
			ivPregressbar.setBackgroundDrawable(frameAnim);
		}
		tvProgressPercent = (TextView)view.findViewById(R.id.progressbar_percent_tv);

		btnRefresh = (ImageView)view.findViewById(R.id.refresh_button);
		tvProgressMsg = (TextView)view.findViewById(R.id.progress_info_tv);
		// With no listener registered, a tap on the refresh button does nothing.
		btnRefresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				if (noDateClickLister != null) {
					noDateClickLister.noDateClickLister();
				}
			}
		});

		addView(view);
	}

	/**
	 * Works only from the hidden state: showUploading() sets isShow, and this block then shows the
	 * text. Further calls while shown leave the old percent on screen until hide() is called.
	 */
	public void setPercent(String s){
		if (!isShow) {
			showUploading();
			tvProgressPercent.setVisibility(VISIBLE);
			tvProgressPercent.setText(s);
		}
	}

	public void showUploading(){
		if (!isShow) {
			//进度条动画
			btnRefresh.setVisibility(View.GONE);
			setProgressbarVisible();
			if (frameAnim != null && !frameAnim.isRunning()){
				frameAnim.start();
			}
			isShow = true;
		}
	}

	/**
	 * The message is set after showUploading() because setProgressbarVisible() hides the message
	 * view.
	 */
	public void showUploading(String s){
		if (!isShow) {
			showUploading();
			tvProgressMsg.setVisibility(VISIBLE);
			tvProgressMsg.setText(s);
			isShow = true;
		}
	}

	/**
	 * The background is attached again before start in case it was replaced, so a restarted
	 * spinner always uses frameAnim.
	 */
	public void showLoading(){
		if (!isShow) {
			//进度条动画
			btnRefresh.setVisibility(View.GONE);
			tvProgressMsg.setVisibility(View.GONE);
			setProgressbarVisible();
			if (frameAnim != null && !frameAnim.isRunning()){
				ivPregressbar.setBackgroundDrawable(frameAnim);
				frameAnim.start();
			}
			isShow = true;
		}
	}

	public void showLoading(String s) {
		if (!isShow) {
			showLoading();
			tvProgressMsg.setVisibility(VISIBLE);
			tvProgressMsg.setText(s);
			isShow = true;
		}
	}

	/**
	 * Safe to call in any state; resetting isShow lets the next show call take effect.
	 */
	public void hide(){
		setProgressbarGone();
		if (frameAnim != null && frameAnim.isRunning()){
			frameAnim.stop();
		}
		isShow = false;
	}

	/**
	 * The whole view becomes visible with the spinner block gone and the refresh button shown. A
	 * running animation is not stopped, and a null message keeps the previous text.
	 */
	public void setLoadError(String errorMessage){
		//加载错误
		setProgressbarVisible();
		rlProgressbar.setVisibility(View.GONE);
		btnRefresh.setVisibility(View.VISIBLE);
		tvProgressMsg.setVisibility(VISIBLE);
		if (errorMessage != null) {
			tvProgressMsg.setText(errorMessage);
		}
	}

	/**
	 * Always hides the message, so callers that want text must set it visible afterwards.
	 */
	private void setProgressbarVisible(){
		setVisibility(View.VISIBLE);
		tvProgressMsg.setVisibility(GONE);
		rlProgressbar.setVisibility(VISIBLE);
	}

	private void setProgressbarGone(){
		setVisibility(View.GONE);
		tvProgressMsg.setVisibility(View.GONE);
		rlProgressbar.setVisibility(View.GONE);
	}

	public void setNoDateClickLister(NoDateClickLister noDateClickLister) {
		this.noDateClickLister = noDateClickLister;
	}

	interface NoDateClickLister{
		void noDateClickLister();
	}
}
