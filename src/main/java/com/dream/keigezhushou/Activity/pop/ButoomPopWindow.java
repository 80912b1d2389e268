/*
 * A bottom popup that shows the current play queue held in MusicUtils' static lists: sMusicHttp
 * when type is true and sMusicList otherwise. Its title gives the play mode and the entry count.
 * The mode button cycles the mode and saves it in preferences under musicState, and the delete
 * button clears the chosen list. A row tap hands its position to the listener and dismisses the
 * popup. The listener must be set before delete or a row tap, since both call it without a null
 * check.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.listen.myadapter.MyPupAdapter;
import com.dream.keigezhushou.R;

public class ButoomPopWindow extends DialogBase{

    private final ImageView ivMode;
    private final TextView ivDelete;
    private final ListView lvpop;
    private final TextView tvTitle;
    private Context context;
    private OnPlayMusicClickListener playMusic;
    private MyPupAdapter adapter;
    private String getId;

    /**
     * 播放模式：stateOne 随机播放，stateTwo 顺序播放，stateThree 单曲循环
     */
    int size=0;
    /**
     * Row to scroll to when the popup opens.
     */
    int positioning=0;
    /**
     * Current mode, replaced by the stored value in the constructor; titleSize shows it and the
     * mode button advances it.
     */
    private int playState = 1;
    private boolean type;
    public ButoomPopWindow(int positioning, final boolean type, View view, Context context, int width, int height) {
        super(view, context, width, height);
        this.positioning=positioning;
        this.type=type;
        this.context=context;
        // Falls back to 1 when nothing has been stored yet.
        playState = PrefUtils.getInt(context, "musicState", 1);
        System.out.println("positioning"+":"+positioning);
        ivMode = (ImageView) view.findViewById(R.id.iv_mode);
        ivDelete = (TextView) view.findViewById(R.id.tv_delete);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        lvpop = (ListView) view.findViewById(R.id.listview);
        final RelativeLayout rlColose= (RelativeLayout) view.findViewById(R.id.rl_colose);
        adapter = new MyPupAdapter(context,type);
        lvpop.setAdapter(adapter);
        // Shows the initial count and mode before any tap.
        titleSize(playState);
        //滚动到指定条目
        lvpop.smoothScrollToPosition(positioning);
        // setSelection jumps straight to the row, while the smooth scroll above animates toward
        // it.
        lvpop.setSelection(positioning);

        //删除数据
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // size still holds the count from the last titleSize call, so the toast reports
                // how many entries are being removed; titleSize below then recomputes it as 0.
                Toast.makeText(context,"删除了"+size+"条",Toast.LENGTH_SHORT).show();
                if (type){
                    MusicUtils.sMusicHttp.clear();
                }else {
                    MusicUtils.sMusicList.clear();
                }
                titleSize(playState);
                playMusic.removeMusic();
                adapter.notifyDataSetChanged();
            }
        });
        //关闭页面
        rlColose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //播放音乐
        lvpop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // type goes along so the listener knows which list the position indexes.
                playMusic.PlayMusic(position,type);
                dismiss();
            }
        });
        //刷新标题
        adapter.setRefreshTitle(new MyPupAdapter.RefreshTitle() {
            @Override
            public void refresh() {
                titleSize(playState);
            }
        });
        //设置播放模式
        ivMode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cycles stateOne, stateTwo, stateThree and back again; e.g. stateTwo becomes
                // stateThree, which is then saved and drawn. A stored value that matches none of
                // them stays unchanged.
                if (playState == GlobalConst.stateOne) {
                    playState = GlobalConst.stateTwo;
                } else if (playState == GlobalConst.stateTwo) {
                    playState = GlobalConst.stateThree;
                } else if (playState == GlobalConst.stateThree) {
                    playState = GlobalConst.stateOne;
                }
                PrefUtils.putInt(context, "musicState", playState);
                titleSize(playState);
            }
        });

    }



    /**
     * 播放音乐
     */
    public interface OnPlayMusicClickListener {
        void PlayMusic( int positioning, boolean type);

        void removeMusic();
    }

    /**
     *
     *将接口包含的方法暴露给外界使用
     */
    public void setOnPlayMusicClickListener(OnPlayMusicClickListener playMusic) {
        this.playMusic = playMusic;
    }
    /**
     * Recounts the list chosen by type, then sets the title to the mode label with the count in
     * brackets and sets the matching icon; e.g. 5 entries in stateTwo show as 顺序播放(5). A mode that
     * matches none of the constants leaves the title and icon as they were.
     */
    private void titleSize(int playState){
        if (type){
            size=MusicUtils.sMusicHttp.size();
        }else {
            size=MusicUtils.sMusicList.size();
        }
        if(playState==GlobalConst.stateOne){
            tvTitle.setText("随机播放"+"("+size+")");
            ivMode.setImageResource(R.mipmap.suijibutom);
        }if(playState==GlobalConst.stateTwo){
            tvTitle.setText("顺序播放"+"("+size+")");
            ivMode.setImageResource(R.mipmap.shunxubuttom);
        }if(playState==GlobalConst.stateThree){
            tvTitle.setText("单曲循环"+"("+size+")");
            ivMode.setImageResource(R.mipmap.danqubuttom);
        }
    }
}
