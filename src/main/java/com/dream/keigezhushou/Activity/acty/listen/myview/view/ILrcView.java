package com.dream.keigezhushou.Activity.acty.listen.myview.view;

import com.dream.keigezhushou.Activity.acty.listen.myview.view.impl.LrcRow;

import java.util.List;

/**
 * 歌词视图，比如用
 *
 * 1、逐行显示歌词，
 * 2、支持上下拖动显示对应歌词的时间
 * 3、定时移动对应的歌词
 * 
 */
public interface ILrcView {
	/**
	 * 设置歌词按行解析好的数据
	 * @param lrcRows
	 */
	void setLrc(List<LrcRow> lrcRows);

	/**
	 * 拖动歌词或自动滚动歌词后回调接口显示对应歌词时间
	 * @param time
	 */
	void seekLrcToTime(long time);

	/**
	 * Registers the callback that hears about lyric seeks, both from dragging and from automatic
	 * scrolling.
	 */
	void setListener(ILrcViewListener listener);

}
