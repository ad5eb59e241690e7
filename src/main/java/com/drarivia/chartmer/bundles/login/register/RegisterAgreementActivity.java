/*
 * Shows the registration agreement as plain text. onCreate sets the layout and then calls
 * initView, which puts the agreement string resource into a TextView made scrollable. onBack just
 * finishes the screen.
 */
package com.drarivia.chartmer.bundles.login.register;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.drarivia.chartmer.R;

/**
 * 注册协议界面
 */
public class RegisterAgreementActivity extends AppCompatActivity {

    private TextView txt_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initView();
    }

    /**
     * This has to run after setContentView, because findViewById before the layout is set would
     * give null.
     */
    protected void initView() {
        txt_agreement = (TextView) findViewById(R.id.txt_agreement);
        //设置滚动,必须设置TextView可移动,否则没有用
        txt_agreement.setMovementMethod(ScrollingMovementMethod.getInstance());
        txt_agreement.setText(R.string.txt_agreement);
    }

    public void onBack(View view) {
        finish();
    }

}
