/*
 * Static helpers that each build an explicit Intent for one screen, copy their arguments into
 * extras under fixed string keys, and start that screen from the given Context. No helper sets
 * Intent flags, so ctx is expected to be an Activity. The receiving screen must read the same key
 * names, which do not always match the parameter names. Nothing is validated, and null arguments
 * are stored as null extras.
 */
package com.dream.keigezhushou.Activity.activity.showact;

import android.content.Context;
import android.content.Intent;

import com.dream.keigezhushou.Activity.activity.AppraiseActivity;
import com.dream.keigezhushou.Activity.activity.BaiDuMapActivity;
import com.dream.keigezhushou.Activity.activity.EverDaySalepirceActivity;
import com.dream.keigezhushou.Activity.activity.EveryDetailActivity;
import com.dream.keigezhushou.Activity.activity.GetTicketCentreActivity;
import com.dream.keigezhushou.Activity.activity.KtvActivity;
import com.dream.keigezhushou.Activity.activity.KtvDetailsActivity;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.activity.NearKtvActivity;
import com.dream.keigezhushou.Activity.activity.NiceDetailsActivity;
import com.dream.keigezhushou.Activity.activity.PayFromActivity;
import com.dream.keigezhushou.Activity.activity.StampedeActivity;
import com.dream.keigezhushou.Activity.activity.SubmitFromActivity;
import com.dream.keigezhushou.Activity.activity.SuccessPayActivity;
import com.dream.keigezhushou.Activity.activity.TeamBuyDetailsActivity;
import com.dream.keigezhushou.Activity.activity.YudingbaoxiangActivity;
import com.dream.keigezhushou.Activity.activity.ZhaoShangActivity;
import com.dream.keigezhushou.Activity.activity.ZhaoShangSuessActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.been.ComboInfo;
import com.dream.keigezhushou.Activity.been.RoomInfo;

public class ShowAty {

    /**
     * Passes the id under "activity_id", the same key ShowNiceDetails uses.
     */
    public static void ShowEveryDetail(Context ctx, String activity_id) {
        Intent intent = new Intent(ctx, EveryDetailActivity.class);
        intent.putExtra("activity_id", activity_id);
        ctx.startActivity(intent);
    }


    /**
     * type and cid are forwarded as given, with no checking here.
     */
    public static void ShowNiceDetails(Context ctx, String activity_id, String type, String cid) {
        Intent intent = new Intent(ctx, NiceDetailsActivity.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("type", type);
        intent.putExtra("cid", cid);
        ctx.startActivity(intent);
    }


    /**
     * lng and lat are boxed Double, so Java picks the Serializable overload of putExtra without
     * unboxing; a null coordinate goes through as a null extra instead of failing.
     */
    public static void ShowEverDaySalepirce(Context ctx, String pageAct, Double lng, Double lat, String region_id) {
        Intent intent = new Intent(ctx, EverDaySalepirceActivity.class);
        intent.putExtra("pageAct", pageAct);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("region_id", region_id);
        ctx.startActivity(intent);
    }

    public static void ShowLogin(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Uses the same lng, lat and region_id keys as ShowEverDaySalepirce, without the pageAct
     * extra.
     */
    public static void ShowNearKtv(Context ctx, Double lng, Double lat, String region_id) {
        Intent intent = new Intent(ctx, NearKtvActivity.class);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("region_id", region_id);
        ctx.startActivity(intent);
    }

    public static void ShowKtvDetails(Context ctx, String company_id) {
        Intent intent = new Intent(ctx, KtvDetailsActivity.class);
        intent.putExtra("company_id", company_id);
        ctx.startActivity(intent);
    }

    /**
     * Uses the "group_id" key that ShowAppraise and ShowStampede also use for their ids.
     */
    public static void ShowTeamBuyDetails(Context ctx, String group_id, String type, String cid) {
        Intent intent = new Intent(ctx, TeamBuyDetailsActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("type", type);
        intent.putExtra("cid", cid);
        ctx.startActivity(intent);
    }

    public static void ShowAppraise(Context ctx, String group_id, String pageActivity) {
        Intent intent = new Intent(ctx, AppraiseActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("pageActivity", pageActivity);
        ctx.startActivity(intent);
    }


    /**
     * productId is stored under "group_id", not "productId", so the receiving screen must read
     * that key.
     */
    public static void ShowStampede(Context ctx, String productId) {
        Intent intent = new Intent(ctx, StampedeActivity.class);
        intent.putExtra("group_id", productId);
        ctx.startActivity(intent);
    }

    /**
     * Parameters run numbers, totalPrice, disId, title, while totalPrice is stored under "mypay";
     * swapping the two leading strings in a call would still compile but send the wrong values.
     */
    public static void ShowPayFrom(Context ctx, String numbers,String totalPrice, String disId,String title) {
        Intent intent = new Intent(ctx, PayFromActivity.class);
        intent.putExtra("disId", disId);
        intent.putExtra("numbers", numbers);
        intent.putExtra("mypay",totalPrice);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    /**
     * All six values are strings, so price travels as text and nothing here parses it.
     */
    public static void ShowSubmitFrom(Context ctx, String productId,String type,String title,String price,String companyId) {
        Intent intent = new Intent(ctx, SubmitFromActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("type", type);
        intent.putExtra("title",title);
        intent.putExtra("price",price);
        intent.putExtra("companyId",companyId);
        ctx.startActivity(intent);
    }

    public static void ShowSuccessPay(Context ctx){
        Intent intent = new Intent(ctx, SuccessPayActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * The map coordinates go in as Serializable Double extras, as in ShowEverDaySalepirce.
     */
    public static void ShowBaiDuMap(Context ctx,String ktvName,String address,Double companyLng,Double companyLat){
        Intent intent = new Intent(ctx, BaiDuMapActivity.class);
        intent.putExtra("ktvName",ktvName);
        intent.putExtra("address",address);
        intent.putExtra("companyLng",companyLng);
        intent.putExtra("companyLat",companyLat);
        ctx.startActivity(intent);
    }


    /**
     * Only the region id is passed, under the same "region_id" key as the location-based helpers.
     */
    public static void ShowGetTicketCentre(Context ctx,String region_id){
        Intent intent = new Intent(ctx, GetTicketCentreActivity.class);
        intent.putExtra("region_id",region_id);
        ctx.startActivity(intent);
    }


    /**
     * lsInfo and houseState are whole bean objects put as extras, so ComboInfo.ResultsBean and
     * RoomInfo must stay Serializable or Parcelable for these calls to compile.
     */
    public static void ShowYudingbaoxiang(Context ctx, ComboInfo.ResultsBean lsInfo, String goTime, String ktvName, RoomInfo houseState,String mCompany_id){
        Intent intent = new Intent(ctx, YudingbaoxiangActivity.class);
        intent.putExtra("lsInfo",lsInfo);
        intent.putExtra("goTime",goTime);
        intent.putExtra("ktvName",ktvName);
        intent.putExtra("houseState",houseState);
        intent.putExtra("mCompany_id",mCompany_id);
        ctx.startActivity(intent);
    }

    public static void ShowKtv(Context ctx,String content,String ctitle){
        Intent intent = new Intent(ctx, KtvActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("ctitle",ctitle);
        ctx.startActivity(intent);
    }


    public static void ShowZhaoShang(Context ctx){
        Intent intent = new Intent(ctx, ZhaoShangActivity.class);
        ctx.startActivity(intent);
    }


    public static void ShowZhaoShangSuess(Context ctx){
        Intent intent = new Intent(ctx, ZhaoShangSuessActivity.class);
        ctx.startActivity(intent);
    }


    public static void ShowManActivity(Context ctx) {
        Intent intent = new Intent(ctx, MainActivity.class);
        ctx.startActivity(intent);
    }
}
