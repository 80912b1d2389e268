/*
 * Callback a lyric view calls after seeking, passing the row's position and its LrcRow.
 */
package com.dream.keigezhushou.Activity.acty.listen.myview.view;

import com.dream.keigezhushou.Activity.acty.listen.myview.view.impl.LrcRow;

public interface ILrcViewListener {
	/**
	 * @param newPosition 拖动歌词时对应的行（自动滚动时为0）
	 */
	void onLrcSeeked(int newPosition, LrcRow row);
}
