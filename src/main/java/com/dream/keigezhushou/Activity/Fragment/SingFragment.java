/*
 * Shows a paged, pull-to-refresh list of songs under a header of shortcut entries, and opens the
 * matching activity when an entry or a row is tapped. onCreateView builds the list and header,
 * wires the listeners and calls initData for page 1. Pull-down resets pageIndex to 1 and pull-up
 * increments it before calling initData again, whose callback replaces or appends rows in the
 * adapter. Several entries and each row's sing button read the "isLogin" preference and send the
 * user to LoginActivity when it is false. The sing button calls karoakClicks, which posts the user
 * and music ids and opens ChorusInfoActivity only when the server reports success.
 */
package com.dream.keigezhushou.Activity.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.HotDynamicActivity;
import com.dream.keigezhushou.Activity.activity.SongHelperActivity;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.CantataActivity;
import com.dream.keigezhushou.Activity.kege.acty.JoinChorusActivity;
import com.dream.keigezhushou.Activity.kege.acty.KeMyAttentionActivity;
import com.dream.keigezhushou.Activity.kege.acty.MyKeSongActivity;
import com.dream.keigezhushou.Activity.kege.acty.RankingListActivity;
import com.dream.keigezhushou.Activity.kege.acty.RemoteMusicActivity;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/* 点歌的fragment*/
public class SingFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds only the last page parsed by initData and is overwritten on every response; the rows
     * on screen live in MyAdapter's own list.
     */
    private ArrayList<SingInfo> mList = new ArrayList<SingInfo>();
    private PullToRefreshListView mMPullToRefreshListView;
    private MyProgressBar myProgressBar;
    MyAdapter adapter;
    /**
     * One-based page number sent as the "page" parameter. Pull-up increments it before the
     * request, and the error and empty-later-page paths step it back.
     */
    private int pageIndex = 1;
    /**
     * Shared by onClick, karoakClicks and the row listeners; each branch assigns a new Intent
     * before starting it, so no extras carry over between taps.
     */
    private Intent intent;
    /**
     * Loaded in onCreateView and reloaded on every sing-button tap; karoakClicks reads its id for
     * the "userId" parameter.
     */
    private UserBean userBean;
    private View mHeadView;
    private ListView mListlv;/* listview 的listview */
    /**
     * Re-read from preferences at the start of each click, so a login made on another screen takes
     * effect without recreating this fragment.
     */
    private boolean isLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = UiUtils.inflateView(R.layout.singfragmentlayout);
        mMPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_lv);
        myProgressBar = (MyProgressBar) view.findViewById(R.id.loading);
        // Shown before the first request; both initData callbacks hide it again.
        myProgressBar.showLoading();
        // BOTH enables pull-down and pull-up, which reach the two callbacks registered in onclick.
        mMPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mHeadView = UiUtils.inflateView(R.layout.singfragment_head);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        // The header is added before setAdapter, an order that older platform versions require.
        // The ListView wraps the adapter so the header takes list position 0, while getView still
        // receives adapter positions starting at 0.
        mListlv.addHeaderView(mHeadView);
        adapter = new MyAdapter();
        mListlv.setAdapter(adapter);


        // Header views route to this fragment's onClick, which dispatches on view id. This image's
        // id has no case there, so a tap on it does nothing.
        ImageView sing = (ImageView) mHeadView.findViewById(R.id.sing_image_bg);
        sing.setOnClickListener(this);
        TextView mine = (TextView) mHeadView.findViewById(R.id.mine);
        mine.setOnClickListener(this);
        TextView hand_sowing = (TextView) mHeadView.findViewById(R.id.hand_sowing);
        hand_sowing.setOnClickListener(this);
        TextView oratorio = (TextView) mHeadView.findViewById(R.id.oratorio);
        oratorio.setOnClickListener(this);
        TextView chorus = (TextView) mHeadView.findViewById(R.id.chorus);
        chorus.setOnClickListener(this);
        TextView song_helper = (TextView) mHeadView.findViewById(R.id.song_helper);
        song_helper.setOnClickListener(this);
        TextView hot_recommend = (TextView) mHeadView.findViewById(R.id.hot_recommend);
        hot_recommend.setOnClickListener(this);
        TextView my_attention = (TextView) mHeadView.findViewById(R.id.my_attention);
        my_attention.setOnClickListener(this);
        // Read before any row can be tapped, because karoakClicks needs the user id.
        userBean = (UserBean) PrefUtils.getObjectFromShare(getActivity());
        // Page 1 is requested first, and the refresh listeners are registered afterwards in
        // onclick; both happen before the view is returned.
        initData();
        onclick();
        return view;
    }

    //pulltoListView刷新
    public void onclick(){
        // OnRefreshListener2 gives pull-down and pull-up separate callbacks, so each can set
        // pageIndex differently before sharing initData.
        mMPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                myProgressBar.showLoading();
                // Resetting to 1 makes the response take the replace branch instead of appending.
                pageIndex=1;
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                myProgressBar.showLoading();
                // For example, with page 1 shown, a pull-up sends page=2. If that page is empty,
                // the callback toasts "no more" and pageIndex returns to 1.
                pageIndex++;
                initData();
            }
        });
    }



    /**
     * Posts the current pageIndex. An empty page 1 leaves the list unchanged, and an empty later
     * page shows a toast and steps pageIndex back, so the next pull-up asks for it again. A
     * non-empty page 1 replaces the rows, and any later page is appended. A null response changes
     * nothing.
     */
    private void initData() {

        OkHttpUtils
                .post()
                .url("https://api.ktvgo.cn/karoak/index")
                .addParams("page",Integer.toString(pageIndex))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Undoes the pull-up increment so the next pull-up retries the same page;
                        // page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if(mMPullToRefreshListView!=null){
                            mMPullToRefreshListView.onRefreshComplete();
                        }
                        if(myProgressBar!=null){
                            myProgressBar.hide();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // onRefreshComplete ends the pull indicator whichever direction started
                        // it.
                        if(mMPullToRefreshListView!=null){
                            mMPullToRefreshListView.onRefreshComplete();
                        }
                        mMPullToRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                        mMPullToRefreshListView.onRefreshComplete();
                        if (response!=null){
                            // Each parsed page replaces this field. The adapter copies the rows
                            // into its own list, so later reassignments leave the displayed rows
                            // alone.
                            mList = JsonParse.jsonToArrayList(response,SingInfo.class);
                            // Emptiness is tested before the page number, so the last two branches
                            // only ever see a non-empty page.
                            if (mList.size()==0&pageIndex==1){
                            }else if(mList.size()==0&pageIndex!=1){
                                // The toast reads "no more".
                                UiUtils.toast("没有更多");
                                pageIndex--;
                            } else if(pageIndex==1){
                                if (adapter!=null){
                                    adapter.setData(mList);
                                }
                            }else if (pageIndex!=1){
                                if (adapter!=null){
                                    adapter.addData(mList);
                                }
                            }

                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Checked per tap. mine, hand_sowing, chorus and my_attention need a login; oratorio,
        // song_helper and hot_recommend open directly.
        isLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
        switch (v.getId()){
            case R.id.mine:
                if (isLogin){
                    intent = new Intent(getActivity(), MyKeSongActivity.class);
                    startActivity(intent);
                }else{
                    // The toast asks the user to log in first. The local Intent below shadows the
                    // field only inside this branch.
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent=new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.hand_sowing:
                if (isLogin){
                    intent = new Intent(getActivity(), RemoteMusicActivity.class);
                    startActivity(intent);
                }else{
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent=new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.oratorio:
                intent = new Intent(getActivity(), CantataActivity.class);
                startActivity(intent);
                break;
            case R.id.chorus:
                if (isLogin){
                    intent = new Intent(getActivity(), JoinChorusActivity.class);
                    startActivity(intent);
                }else{
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent=new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.song_helper:
                intent = new Intent(getActivity(), SongHelperActivity.class);
                startActivity(intent);
                break;
            case R.id.hot_recommend:
                intent = new Intent(getActivity(), HotDynamicActivity.class);
                startActivity(intent);
                break;
            case R.id.my_attention:
                if (isLogin){
                    intent = new Intent(getActivity(), KeMyAttentionActivity.class);
                    startActivity(intent);
                }else{
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent=new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    /*K歌*/
    public void karoakClicks(final String getMusicId, final String title){
        // The indicator is hidden in both callbacks. The request needs userBean to be non-null,
        // which the row listener reloads just before calling this method.
        myProgressBar.showLoading();
        /*歌曲数量加一*/
        OkHttpUtils
                .post()
                .url("https://api.ktvgo.cn/karoak/clicks")
                .addParams("userId", userBean.getId())
                .addParams("music_id", getMusicId)
                //MusicId
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failure only clears the indicators; no screen is opened and nothing is
                        // retried.
                        mMPullToRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                    }

                    @Override
                    public void onResponse(String response) {
                        // A detached fragment (the user has left the screen) can start nothing.
                        if (!isAdded()) return;
                        mMPullToRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                        // Parsing runs only on well-formed JSON; otherwise the response is dropped
                        // silently once the indicator is hidden.
                        if (JsonParse.isGoodJson(response)){
                            MessageInfo messageInfo = JsonParse.getFromJson(response , MessageInfo.class);
                            // Only the exact message "操作成功" ("operation succeeded") opens the
                            // chorus screen; any other message shows a "K song failed" toast.
                            if(messageInfo.getMessage().equals("操作成功")){
                                intent = new Intent(getActivity(), ChorusInfoActivity.class);
                                intent.putExtra("musicId", getMusicId);
                                intent.putExtra("name", title);
                                // Type "1" marks an entry from this song list;
                                // SingRankingFragment's sing button sends "3" to the same
                                // activity.
                                intent.putExtra("type", "1");
                                startActivity(intent);
                            }else{
                                UiUtils.messageToast(getContext(), "K歌失败");
                            }
                        }
                    }
                });
    }


    /**
     * Keeps its own row list, separate from the fragment field of the same name. setData replaces
     * the rows, addData appends them, and both notify the ListView to redraw.
     */
    private class MyAdapter extends BaseAdapter{

        private ArrayList<SingInfo> mList = new ArrayList<SingInfo>();

        public void setData(ArrayList<SingInfo> list){
            // Clearing and then copying means the adapter never holds the caller's list, so a
            // later reassignment of the fragment's mList leaves the displayed rows unchanged.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void addData(ArrayList<SingInfo> list){
            mList.addAll(list);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SingInfo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across a replace by setData.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Views are inflated and looked up once per recycled row and cached in the tag; later
            // calls reuse the holder.
            if(convertView==null){
                convertView = UiUtils.inflateView(R.layout.item_singfragment);
                holder = new ViewHolder();
                holder.itemLinear =(LinearLayout)convertView.findViewById(R.id.item_singfragment);
                holder.iv = (CircleImageView) convertView.findViewById(R.id.icon_iv);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.author = (TextView)convertView.findViewById(R.id.author);
                holder.number = (TextView) convertView.findViewById(R.id.number);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_kg);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            final SingInfo info = getItem(position);
            holder.name.setText(info.getTitle());
            holder.author.setText(info.getName());
            // For example, a kcount of 12 shows "12人唱过", meaning "12 people have sung".
            holder.number.setText(info.getKcount()+"人唱过");
            // The placeholder shows until the cover loads. Loading into the same recycled
            // ImageView replaces the request for the row it showed before.
            Picasso.with(getContext()).load(info.getCover()).placeholder(R.mipmap.defult_img).into(holder.iv);
            // Listeners are set on every getView call, so a recycled row always acts on its
            // current position rather than the row it first showed.
            holder.tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The user and login state are reloaded at tap time, so a login made
                            // elsewhere is seen here and karoakClicks gets a current user id.
                            userBean = (UserBean) PrefUtils.getObjectFromShare(getActivity());
                            isLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
                            if (isLogin){
                                karoakClicks(getItem(position).getId(), getItem(position).getTitle());
                            }else{
                                UiUtils.toast("您未登录，请先登录");
                                Intent intent=new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }
            });
           holder.itemLinear.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   intent = new Intent();
                   // The whole SingInfo row is passed as the extra, so SingInfo must be
                   // Serializable or Parcelable for putExtra to accept it.
                   intent.putExtra(StringUtils.KEGESTATE,getItem(position));
                   intent.setClass(getActivity(), RankingListActivity.class);
                   startActivity(intent);
               }
           });
            return convertView;
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it only caches the views of one row.
     */
    static class ViewHolder{
        LinearLayout itemLinear;
        CircleImageView iv;
        TextView name;
        TextView author;
        TextView number;
        TextView tv;
    }
}
