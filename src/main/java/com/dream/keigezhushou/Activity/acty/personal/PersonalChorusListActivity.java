/*
 * Shows one user's chorus list. onCreate reads the "Chorus" and "name" extras, binds the views and
 * then calls initdata, which posts the id and page to the lists endpoint. A valid JSON reply fills
 * the header (avatar, nickname, present, chorus count) and gives the ListView a fresh MyAdapter
 * over the results' temp entries. The join button starts ChorusInfoActivity and passes on the name
 * and the launching intent's "musicId".
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.PersonalChorlists;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class PersonalChorusListActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_picture)
    CircleImageView ivPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name_size)
    TextView tvNameSize;
    @BindView(R.id.tv_togethernum)
    TextView tvTogethernum;
    @BindView(R.id.btn_together)
    Button btnTogether;
    @BindView(R.id.rl_add_list)
    RelativeLayout rlAddList;
    @BindView(R.id.lv_together)
    ListView lvTogether;
    @BindView(R.id.activity_personal_chorus_list)
    LinearLayout activityPersonalChorusList;
    private Intent intent;
    private String value;
    /**
     * Sent as the "page" form parameter in decimal text, so 1 goes out as "1".
     */
    private int pageIndex = 1;
    /**
     * Holds the most recently parsed reply. Each successful response overwrites it.
     */
    private PersonalChorlists personallists;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_chorus_list);
        // Must follow setContentView so the @BindView ids can be found, and must come before
        // initdata and onClick, which both use the bound views.
        ButterKnife.bind(this);
        intent = getIntent();
        if (intent != null) {
            // This id is sent as "cid" for the list. Name and musicId (the chorus's song) are only
            // passed on. A missing extra leaves either one null.
            value = intent.getStringExtra("Chorus");
            name = intent.getStringExtra("name");
        }
        // initdata only starts the request. The header and list are filled later in the callback,
        // so right after this line the views still show their layout defaults.
        initdata();
        onClick();

    }

    private void onClick() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnTogether.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
         // This local Intent hides the intent field, so the field still holds the launching
         // intent.
         Intent   intent=new Intent(PersonalChorusListActivity.this, ChorusInfoActivity.class);
                intent.putExtra("name", name);
                // Read straight from the launching intent each time the button is pressed, because
                // onCreate does not keep musicId in a field.
                intent.putExtra("musicId", getIntent().getStringExtra("musicId"));
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
    }

    private void initdata() {
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.songbox.example/karoak/lists")
                    .addParams("cid", value)
                    .addParams("page", Integer.toString(pageIndex))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    // On failure only a toast appears; the header and list keep whatever they
                    // showed before.
                    Toast.makeText(PersonalChorusListActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    Log.e("这是什么", response);
                    // A reply that is not valid JSON is dropped without any message, leaving the
                    // views unchanged.
                    if (JsonParse.isGoodJson(response)) {
                        if (response != null) {
                            personallists = JsonParse.getFromJson(response, PersonalChorlists.class);
                            // The placeholder image stays until Picasso finishes loading the
                            // avatar URL, or stays for good if that load fails.
                            Picasso.with(PersonalChorusListActivity.this).load(personallists.getUsers().getAvatar()).placeholder(R.mipmap.defult_img).into(ivPicture);
                            tvTitle.setText(personallists.getUsers().getNickname());
                            tvNameSize.setText(personallists.getUsers().getPresent());
                            // For example, a chorus count of 5 shows as "合唱过5次".
                            tvTogethernum.setText("合唱过" + personallists.getUsers().getChorus() + "次");
                            // A new adapter replaces the old one on every successful reply rather
                            // than adding rows to it.
                            lvTogether.setAdapter(new MyAdapter(personallists.getResults().getTemp()));
                        }
                    }
                }
            });
        } catch (Exception e) {

        }

    }


}
