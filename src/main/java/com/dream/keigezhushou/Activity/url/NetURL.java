/*
 * Holds the server addresses the app calls, as string constants on one interface. Most are built
 * by appending a path to baseIP, so they share that host. A few spell out a full address on the
 * same host, and the music search, lyric, track address and ranking entries point at a separate
 * music host over plain http. Two entries end in a query prefix, keywords= and cartId=, so callers
 * append the value straight after them. Every field is implicitly public, static and final, and
 * each concatenation of constants is itself a compile-time constant. Callers therefore get the
 * value copied into their own code at build time and must be recompiled after an edit here.
 */
package com.dream.keigezhushou.Activity.url;

/**
 * Declares no methods and serves only as a holder of constants, so its fields are read directly as
 * NetURL.name.
 */
public interface NetURL {
    //上传视频成功后回调
    String videoSuccess = "https://api.app.example/upload/videosuccess";
    //视频url
    String videoUpload = "https://api.app.example/videoUpload";
    //云端视频url
    String videoUploadYun = "https://api.app.example/upload/videoUpload";
    //视频评论
    String EvaluateVideo = "https://api.app.example/cityplays/addcomments";

    //视频点赞
    String AdmireVideo = "https://api.app.example/cityplays/onfabs";


    /**
     * Ends with a slash, and no path appended to it starts with one, so each concatenation yields
     * a single separator. Changing the host here moves every derived endpoint. It does not move
     * the full literal addresses declared above, or the music entries, which spell out their host
     * instead of using musicCloud.
     */
    String baseIP = "https://api.app.example/";
    //音乐云服务器地址
    String musicCloud = "http://api.music.app.example/";
    //30秒音乐
    String commitRecord = baseIP + "upload/music";
    //30秒音乐评分
    String commitRecordPcm = baseIP + "upload/pcm";
    //上传视频
    String VIDEO = baseIP + "upload/videoUpload";
    //周边KTVgo好店
    String nearbysKtvgo = baseIP + "ktvgo/nearys";
    //好店详情
    String nearbyKtvgo = baseIP + "ktvgo/prices";
    //分类
    String sortKtvgo = baseIP + "ktvgo/sorts";
    //筛选
    String screenKtvgo = baseIP + "ktvgo/screen";
    //区域
    String rangesKtvgo = baseIP + "ktvgo/ranges";
    //满意点
    String company_favs = baseIP + "ktvgo/company_favs";
    //评论
    String groupCommentsKtvgo = baseIP + "ktvgo/group_comments";

    //获取时间段
    String reserves = baseIP + "ktvgo/reserves";
    //礼物统计
    String favs = baseIP + "ktvgo/favs";

    //获取注册验证码
    String GetCode = baseIP + "Sendsms/sendsms";
    //获取找回密码验证码
    String FindMessage = baseIP + "Sendsms/forgetsend";


    /**
     * Every entry in this block appends a path under karoak/ and differs only in the final
     * segment, which the trailing note labels.
     */
    String KaroakLists = baseIP + "karoak/karoakLists";//卡拉OK广场
    String KaroakAlreadys = baseIP + "karoak/alreadys";//已开麦
    String KaroakDalreadys = baseIP + "karoak/dalreadys";//待开麦
    String KaroakKmusics = baseIP + "karoak/kmusics";//K歌库
    String KaroakHotRecommends = baseIP + "karoak/hotRecommends";//热门推荐
    /**
     * The name and the path diverge here: this constant targets hotDetails, while the song_details
     * path belongs to KaroakSingDetails on the next line, so pick an entry by its path.
     */
    String KaroakSongDetails = baseIP + "karoak/hotDetails";//歌曲详情
    String KaroakSingDetails = baseIP + "karoak/song_details";//演唱详情
    String KaroakChoruslist = baseIP + "karoak/choruslist";//合唱列表
    String KaroakChorus = baseIP + "karoak/chorus";//合唱详情
    String KaroakMusicfavs = baseIP + "karoak/musicfavs";//点赞
    String KaroakSongs = baseIP + "karoak/songs";//登入搜索
    String KaroakAddComments = baseIP + "karoak/add_comments";//评论
    String KaroakFabnums = baseIP + "karoak/fabnums";//点赞数量
    String KaroakClicks = baseIP + "karoak/clicks";//点击数量
    String KaroakFlowers = baseIP + "karoak/flowers";//送花
    /**
     * Targets chorus_fabs, the chorus counterpart of the fabnums count above, even though both
     * carry the same trailing note.
     */
    String KaroakHeChangFabnums = baseIP + "karoak/chorus_fabs";//点赞数量
    /**
     * Targets chorus_flowers, the chorus counterpart of KaroakFlowers two lines up.
     */
    String KaroakHeChangFlowers = baseIP + "karoak/chorus_flowers";//送花
    //我演唱的
    String Mykaroaks = baseIP + "karoak/mykaroaks";
    //卡拉ok直播所需的信息
    String RELEASE = baseIP + "Karoak/release";
    //卡拉OK歌曲详情
    String Karoakkaroak_details = baseIP + "karoak/karoak_details";


    //第三方登陆是否需要绑定手机号
    String HAVEPHONE = baseIP + "logins/Thirds";
    //第三方登陆是否需要绑定手机号
    String HAVEPHONESINE = baseIP + "logins/webs";
    //第三方登陆
    String THIRTLOGINS = baseIP + "logins/ThirtLogins";
    //第三方登陆
    String THIRTLOGINSSINE = baseIP + "logins/WebLogins";
    //第三方登陆绑定手机号  微信
    String LOGINSBINDING = baseIP + "logins/binding";
    //第三方登陆绑定手机号  新浪
    String LOGINSBINDINGSINE = baseIP + "logins/Weibos";

    //搜索
    String SEACHREAULT = baseIP + "center/sourch";
    //登陆
    String LOGIN = baseIP + "logins/login";

    /**
     * The four listens entries starting here carry no note of their own, so their purpose can be
     * read only from the segment after listens/.
     */
    String music_add = baseIP + "listens/add_mcomments";
    String music_them = baseIP + "listens/music_labels";
    String music_comments = baseIP + "listens/music_comments";
    /**
     * The path is spelled with a capital L, unlike the other listens entries, and it is sent
     * exactly as written.
     */
    String music_reach = baseIP + "Listens/music_sourch";
    //云端音乐
    String music_reach_yun = "http://api.music.app.example/search?keywords=";
    /**
     * Despite the 30s in its name, this posts to listens/upload_record, which is separate from
     * commitRecord and its upload/music path.
     */
    String music_golde30s = baseIP + "listens/upload_record";
    //歌词URl
    String music_lrc = "http://api.music.app.example/lyric";
    //获取mp3地址
    String music_url = "http://api.music.app.example/music/url";
    //随机获取mp3
    String music_get_pcm = baseIP + "karoak/pcm";
    //音乐排行榜
    String music_ranking = "http://api.music.app.example/top/list";
    //音乐点赞
    String music_zan = baseIP + "listens/comments_click";
    //音乐弹幕
    String music_addBarrage = baseIP + "listens/addbarrage";
    /**
     * Pairs with music_addBarrage above: that one adds an entry under listens/addbarrage, and this
     * one reads the list from listens/barragelist.
     */
    String music_listBarrage = baseIP + "listens/barragelist";
    //音乐详情
    String ListensMusicDetail = baseIP + "listens/musics";
    //收藏所有歌曲
    String AddMusicCollect = baseIP + "listens/musicFavs";

    /**
     * Uses the listens/hotcommends segment, so it is a different endpoint from RECOMMENDS below
     * and from ListensHots further down, despite the similar names.
     */
    String HotCommends = baseIP + "listens/hotcommends";
    //推荐
    String RECOMMENDS = baseIP + "listens/recommends";
    //30秒歌曲集合
    String LISTENS30SEC = baseIP + "listens/index";
    //添加播放记录
    String ListenAddRecords = baseIP + "listens/addRecords";
    //添加收藏歌曲
    String AddCollect = baseIP + "listens/addfavs";
    //取消收藏
    String DeletCollectFavs = baseIP + "listens/dfavs";
    //30首推荐歌曲集合
    String ListensLists = baseIP + "listens/lists";
    //中心添加推荐歌曲
    String recordAdd = baseIP + "center/sound_Add";
    //获取我的收藏列表
    String CollectAllFavs = baseIP + "listens/allfavs";
    //热门推荐
    String ListensHots = baseIP + "listens/hots";
    //获取播放记录
    String ListensGetRecords = baseIP + "listens/getRecords";
    //删除记录
    String ListenDrecords = baseIP + "listens/drecords";


    //banner
    String BANNER = baseIP + "banner/index";
    //热门视频
    String HotVideo = baseIP + "cityplays/videos";
    //热门视频详情
    String VideoDetails = baseIP + "cityplays/video_details";
    //好评游戏
    String RecommendGame = baseIP + "cityplays/plays";
    //查询所有游戏规则和描述
    String GameDetails = baseIP + "cityplays/play_details";
    //   城市玩
    String CITTPLAYS = baseIP + "cityplays/addArticles";
    // 获取城市玩乐视频
    String getVideo = baseIP + "cityplays/videoLists";
    //约玩视频举报
    String ReportVideo = baseIP + "cityplays/reports";

    //首页
    String index = baseIP + "ktvgo/index";
    //        K歌魂
    String Recommends = baseIP + "ktvgo/Recommends";
    //        城市玩乐
    String getGame = baseIP + "cityplays/playcommends";
    //       打call
    String groups = baseIP + "ktvgo/groups";
    //    上传收藏
    String group_favs = baseIP + "ktvgo/group_favs";
    /**
     * Has no note; by path it is the details entry that goes with the groups list under ktvgo/.
     */
    String group_details = baseIP + "ktvgo/group_details";
    //查询好店
    String rooms = baseIP + "ktvgo/rooms";
    //        获取包间配置和房费
    String reserveSubmit = baseIP + "ktvgo/reserve_submit";
    //        order_carts
    String order_carts = baseIP + "ktvgo/shopcarts";
    //        点赞送花
    String clickRorder = baseIP + "ktvgo/clickRorder";
    //        查询商品
    String goods = baseIP + "ktvgo/goods";
    //       活动广场
    String activityAll = baseIP + "ktvgo/activityAll";
    //            全部优惠券
    String coupons = baseIP + "ktvgo/coupons";
    //        领取优惠券
    String getCoupons = baseIP + "ktvgo/getCoupons";
    //          点赞
    String FabulousGame = baseIP + "cityplays/articleFabs";
    //          提交评论
    String EvaluateGame = baseIP + "cityplays/addAcomments";
    //    活动详情
    String recommend_Details = baseIP + "ktvgo/recommend_Details";
    //        根据时间查询预约信息
    String dayDetails = baseIP + "ktvgo/dayDetails";
    //         创建订单
    String postOrder = baseIP + "ktvgo/uporder";
    //        上传图片
    String IMAGEIOS = baseIP + "upload/imageIos";

    //    修改密码
    String AlterPassWord = baseIP + "center/password";
    //    注册
    String REGISTER = baseIP + "logins/register";
    //找回密码
    String ForgetDone = baseIP + "logins/forget";
    //      上传视频
    String ADDVIDEOS = baseIP + "cityplays/add_videos";
    //  个人数据
    //获取个人中心信息
    String Personinfo = baseIP + "center/centerIndex";
    //    用户修改个人信息 用户信息修改
    String PersonMdetails = baseIP + "center/mydetails";
    //   城市排行列表信息
    String PersonMoney = baseIP + "center/moneys";
    //    关注列表
    String PersonFocuses = baseIP + "center/focuses";
    //    跟我一起K歌
    String PersonTogetherList = baseIP + "karoak/lists";
    //    订单
    String PersonOrders = baseIP + "center/orders";
    //        查询系统消息
    String PersonMessage = baseIP + "center/messages";
    //   查询评论详情
    String PersonCommit = baseIP + "center/ordercomments";
    //    点赞的内容
    String Personfeeds = baseIP + "center/feeds";
    //    余额信息
    String PersonBalance = baseIP + "center/balance";
    //            订单详情
    String PersonOrdeDetail = baseIP + "center/order_details";
    //        我的畅酒券
    String PersonTicket = baseIP + "center/lookcoupons";
    //            我的城市玩乐
    String Personmyplays = baseIP + "center/myplays";
    //    我的收藏
    String PersonmyCollecte = baseIP + "center/myfavs";
    //        我的优惠券
    String PersonMyTicket = baseIP + "center/mycoupons";
    //        退款原因
    String PersonRefund = baseIP + "center/refund";
    //    退款时间
    String PersonRefundTime = baseIP + "center/retimes";
    //    畅K充值
    String PersonPayBag = baseIP + "center/walletPay";
    //    充值
    String PersonChongzhi = baseIP + "center/Recharge";
    //    修改密码
    String PersonChangePassword = baseIP + "center/password";
    //支付
    String PersonZhiFuBao = baseIP + "center/alipayOrder";
    //    打赏送礼
    String PersonWords = baseIP + "center/presents";
    //    取消关注
    String PersonDeletAttention = baseIP + "center/unfollows";
    //    跟我一起k歌演唱
    String PersonMyKe = baseIP + "center/mykaroaks";

    /**
     * Targets karoak/index, which is distinct from KaroakLists at karoak/karoakLists and from
     * KAROAKLIST at karoak/lists.
     */
    String Karoak = baseIP + "karoak/index";


    //    获取我的关注列表
    String PersonMyAttention = baseIP + "center/myfollows";

    //    我的粉丝信息
    String PersonMyFans = baseIP + "center/myfans";

    //    系统消息是否已读
    String PersonMsgRead = baseIP + "center/editmessage";
    // 清理系统消息
    String PersonMsgClean = baseIP + "center/del_message";

    //修改头像
    String USERICON = baseIP + "center/revises";

    //修改性别

    String PersonSex = baseIP + "center/sexs";

    //修改昵称
    String PersonNickname = baseIP + "center/nicknames";

    //  地址
    // 修改城市id
    String city_id = baseIP + "center/city_id";

    //   查询所有城市
    String getCity = baseIP + "center/citys";

    //   查询热门城市
    String getHotCity = baseIP + "center/hotcitys";
    //删除录音

    String deleteKtvUser = baseIP + "center/del_songs";

    //========================商城=======================
    //加入购物车
    String goodcart = baseIP + "center/goodcart";
    //获取购物车数据
    String getMyBuyCar = baseIP + "center/shopcarts";
    //删除购物车数据
    String myBuyCarDel = baseIP + "center/dels?cartId=";
    //支付宝充值
    String ALIPAYORDER = baseIP + "center/alipayOrder";
    //楼上活动 某一个合作厂商的KTV数据
    String getDatas = baseIP + "company/datas";
    //楼上活动 获取省
    String getProvinces = baseIP + "company/provinces";
    //楼上活动 获取市
    String getCitysByProvincesId = baseIP + "company/citys";
    //楼上活动 添加合作厂商信息
    String addParners = baseIP + "company/parners";

    //楼上删除字段
    String centerDel = baseIP + "center/Del";
    /**
     * Holds the same string as dayDetails, so both names reach one endpoint, yet each literal
     * stands alone and editing one leaves the other unchanged. The same holds for the pairs
     * PersonChangePassword and AlterPassWord, ALIPAYORDER and PersonZhiFuBao, PersonMyTogether and
     * Mykaroaks, and KAROAKLIST and PersonTogetherList.
     */
    String PersonProductToKtvGoDaDetail = baseIP + "ktvgo/dayDetails";
    //我一起演唱列表

    String PersonMyTogether = baseIP + "karoak/mykaroaks";

    //跟我一起k歌列表

    String KAROAKLIST = baseIP + "karoak/lists";
    //修改演唱

    String ksongType = baseIP + "karoak/upload_chorus";
    //跟我一起演唱歌曲

    String ksong = baseIP + "karoak/chorus_songs";
    //评论卡拉ok音乐

    String singAddComments = baseIP + "karoak/chorus_comments";

    /**
     * Lives under logins/ although it sits among karoak entries. Its path, loginFlowers, differs
     * from those of KaroakFlowers and KaroakHeChangFlowers.
     */
    String sengFlowers = baseIP + "logins/loginFlowers";
    //我的关注
    String KaroakMyfollows = baseIP + "karoak/myfollows";

    //查询卡拉ok搜索
    String k_seach = baseIP + "karoak/karoak_search";
}
