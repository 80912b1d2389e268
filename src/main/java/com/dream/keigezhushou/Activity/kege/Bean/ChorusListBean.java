/*
 * Maps the chorus list reply into the starter (users) and a set of joiners (results.temp). Users
 * and TempList share avatar, nickname and present but are separate types. Only Results does any
 * work: its getter turns a missing list into an empty one, so callers can loop or append pages
 * without a null check.
 */
package com.dream.keigezhushou.Activity.kege.Bean;

import java.util.ArrayList;

/**
 * karoak/lists reply: the chorus starter (users) and one page of the people who joined
 * (results.temp).
 * JSON {users:{avatar,nickname,present,chorus}, results:{temp:[{avatar,nickname,present,dateline,comment,fabnums}]}}
 */
public class ChorusListBean {
    private Users users;
    /**
     * Unlike temp, results itself gets no default, so a reply without it leaves getResults()
     * returning null.
     */
    private Results results;

    public Users getUsers() {
        return users;
    }

    public Results getResults() {
        return results;
    }

    public static class Users {
        private String avatar;
        private String nickname;
        private String present;
        private String chorus;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPresent() {
            return present;
        }

        public String getChorus() {
            return chorus;
        }
    }

    public static class Results {
        private ArrayList<TempList> temp;

        /**
         * Never null: a reply without the list gives an empty page.
         */
        public ArrayList<TempList> getTemp() {
            if (temp == null) {
                // Created once and kept, so later calls return the same list and anything added to
                // it stays.
                temp = new ArrayList<>();
            }
            return temp;
        }
    }

    /**
     * One joiner; dateline and fabnums are text and are not parsed here.
     */
    public static class TempList {
        private String avatar;
        private String nickname;
        private String present;
        private String dateline;
        private String comment;
        private String fabnums;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPresent() {
            return present;
        }

        public String getDateline() {
            return dateline;
        }

        public String getComment() {
            return comment;
        }

        public String getFabnums() {
            return fabnums;
        }
    }
}
