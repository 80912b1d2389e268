/*
 * Holds an int code and a list of DataBean entries. Each entry has a url, an md5 string, a size,
 * several integer flags and an Object uf whose type is left open.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

public class CloudMusicUrl {

    public int code;

    public List<DataBean> data;

    public static class DataBean {
        public String md5;
        public int expi;
        public String type;
        public int id;
        public int fee;
        public String url;
        public double gain;
        public int flag;
        public int br;
        public Object uf;
        /**
         * Separate from the outer code, so each entry carries its own value.
         */
        public int code;
        public int payed;
        public int size;
        public boolean canExtend;
    }
}
