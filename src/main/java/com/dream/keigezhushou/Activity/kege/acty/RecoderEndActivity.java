/*
 * Shows the screen that follows a finished recording and offers two exits: the button opens
 * NativeRecordActivity and closes this screen, and the return view just closes it.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dream.keigezhushou.Activity.acty.personal.NativeRecordActivity;
import com.dream.keigezhushou.R;

public class RecoderEndActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoder_end);

        Button btn = (Button) findViewById(R.id.btn_seebell);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecoderEndActivity.this, NativeRecordActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so Back from the record
                // list does not return to it.
                finish();
            }
        });
        View view = findViewById(R.id.ib_return_01);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
