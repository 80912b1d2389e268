/*
 * Gathers the program's shared constants in one class: string keys, small integer codes and the
 * request URLs. All are static, so other code reads them through the class name without creating
 * an instance.
 */
package com.dream.keigezhushou.Activity.GlobalConst;

public class GlobalConst {
    /**
     * Each key's value is the exact text that readers and writers match on, so changing one
     * changes the key everywhere it is used.
     */
    public static final String PREFUL_CONFIG = "config";
    public static final String PREFUL_ISLOGIN = "isLogin";
    public static final String PREFUL_ISNEW = "isNew";
    public static final String PREFUL_ISFIRSTIN = "isFirstIn";
    public static final String SEACHHISTROY = "seachHistory";
    /**
     * The two search codes are the distinct integers 1 and 2, so code that compares against them
     * relies on these values staying unequal.
     */
    public static final int searchOne = 1;
    public static final int searchTwo = 2;
    public static final String searchTime="searchTime";
    /**
     * The three state codes hold the distinct values 1, 2 and 3 for comparison.
     */
    public static int stateOne = 1;
    public static int stateTwo = 2;
    public static int stateThree = 3;
    public static final String music_state="musicState";
    /**
     * Every request URL from here down shares the same host, port and leading path, so moving the
     * server means editing each of these lines.
     */
    public static final String url1 = " http://192.168.0.254:3000/ktvgo/index";/*首页*/
    public static final String url2 = " http://192.168.0.254:3000/ktvgo/coupons";/*优惠券*/
    public static final String url3 = " http://192.168.0.254:3000/ktvgo/dayDetails";/*天天特价详情 */
    public static final String url5 = " http://192.168.0.254:3000/ktvgo/Recommends";/*KTV精彩推荐*/
    public static final String url6 = " http://192.168.0.254:3000/ktvgo/recommend_Details";/*KTV详情*/
    public static final String url7 = " http://192.168.0.254:3000/ktvgo/groups";/*套餐*/
    public static final String url8 = " http://192.168.0.254:3000/ktvgo/rooms";/*包厢*/
    public static final String url9 = " http://192.168.0.254:3000/ktvgo/goods";/*商品货架*/
    public static final String url10 = " http://192.168.0.254:3000/ktvgo/getCoupons";/*领券*/
    public static final String url11 = " http://192.168.0.254:3000/ktvgo/reserves";/* 点击我要订房*/
    public static final String url12 = " http://192.168.0.254:3000/ktvgo/favs";/*淘宝爆款*/
    public static final String url13 = " http://192.168.0.254:3000/ktvgo/company_favs";/* 爆款别表详情综合排名*/
    public static final String url15 = " http://192.168.0.254:3000/ktvgo/group_favs";/*车载精选*/
    public static final String url16 = " http://192.168.0.254:3000/ktvgo/group_details";/*套餐详情*/
    public static final String url17 = " http://192.168.0.254:3000/center/goodcart";/*购物车*/
    public static final String url18 = " http://192.168.0.254:3000/center/search_labels";//搜索


    /**
     * The value is the same text as the constant's name.
     */
    public static final String FROMSEACH="FROMSEACH";

}
