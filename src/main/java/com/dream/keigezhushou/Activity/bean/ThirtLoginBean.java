package com.dream.keigezhushou.Activity.bean;

public class ThirtLoginBean {
}
