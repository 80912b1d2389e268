/*
 * Pairs a User with a Result for the original-singing section of the home page; both are null
 * until they are set.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 个人主页原唱数据封装类
 *
 */

public class PersonalChorlists {
     private User users;
     private Result results;

    public PersonalChorlists() {
    }

    public PersonalChorlists(User users, Result results) {
        this.users = users;
        this.results = results;
    }

    public User getUsers() {
        return users;
    }

    public void setUsers(User users) {
        this.users = users;
    }

    public Result getResults() {
        return results;
    }

    public void setResults(Result results) {
        this.results = results;
    }
}
