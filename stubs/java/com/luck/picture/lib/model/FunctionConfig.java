// Stand-in for PictureSelector 1.x's FunctionConfig (not served by any registry): picker options.
// Only type, select mode and count change what the stand-in picker returns; the look, crop and
// compress options have no effect.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class FunctionConfig {
    int type = 1; // 1 images, 2 videos
    int selectMode = 1; // 1 several, 2 one
    int maxSelectNum = 9;

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setCompress(boolean compress) {
    }

    public void setEnablePixelCompress(boolean enable) {
    }

    public void setEnableQualityCompress(boolean enable) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setEnablePreview(boolean enablePreview) {
    }

    public void setEnableCrop(boolean enableCrop) {
    }

    public void setCheckNumMode(boolean checkNumMode) {
    }

    public void setImageSpanCount(int count) {
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
    }

    public void setThemeStyle(int color) {
    }

    public void setPreviewColor(int color) {
    }

    public void setCompleteColor(int color) {
    }

    public void setPreviewBottomBgColor(int color) {
    }

    public void setBottomBgColor(int color) {
    }

    public void setCheckedBoxDrawable(int drawableRes) {
    }
}
