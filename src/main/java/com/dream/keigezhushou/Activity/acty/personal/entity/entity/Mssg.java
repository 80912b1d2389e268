package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 钱包充值回执 (center/Recharge): {status, message}.
 */
public class Mssg extends Msg {
}
