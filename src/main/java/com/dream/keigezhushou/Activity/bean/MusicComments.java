/*
 * Holds one comment. Every scalar field is a String, including fabnums and isfabs, and labels
 * lists LabelsBean entries that each hold one content string.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

public class MusicComments {

    public String content;
    public String fabnums;
    public String isfabs;
    public String uid;
    public String id;
    public String nickname;
    public String dateline;
    public String avatar;
    public List<LabelsBean> labels;

    public static class LabelsBean {
        public String content;
    }
}
