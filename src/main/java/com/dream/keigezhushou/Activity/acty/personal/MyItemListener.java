/*
 * Declares callbacks for item, button and picture clicks, each given a row position.
 */
package com.dream.keigezhushou.Activity.acty.personal;

public interface MyItemListener {
    public void onItemClick(int postion);
    public void onBtnClick(int postion);
    public void onPictureClick(int postion);
}
