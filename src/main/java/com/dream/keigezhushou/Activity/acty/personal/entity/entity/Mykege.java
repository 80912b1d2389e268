package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

import com.dream.keigezhushou.Activity.bean.MykaroaksInfo;

/**
 * 我的K歌: the reply of center/mykaroaks is an array of {@link Music}.
 */
public class Mykege {

    /**
     * 我的K歌作品 (center/mykaroaks), as {@link MykaroaksInfo} reads it.
     */
    public static class Music extends MykaroaksInfo {
    }
}
