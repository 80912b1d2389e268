/*
 * Contract for parsing raw lyric text into a list of LrcRow entries.
 */
package com.dream.keigezhushou.Activity.acty.listen.myview.view;

import com.dream.keigezhushou.Activity.acty.listen.myview.view.impl.LrcRow;

import java.util.List;

public interface ILrcBuilder {

	List<LrcRow> getLrcRows(String rawLrc);
}
