/*
 * Screen where a member enters a red packet code to have it checked. The user id is read from the
 * "member" preferences at creation. Tapping the go button checks the field; if it is not empty,
 * the code is kept, a loading dialog is shown and TellRedPacketTask runs on a new thread with this
 * activity and the code. handler is a TellRedPacketHandler built for this activity when the
 * instance is created.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;

public class TellRedPacketActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so every instance opens the same preferences file; onCreate passes it to
     * PrefsHelper.
     */
    public static String memberType = "member";
    private ImageView ivBack;
    private TextView titleView;
    private EditText codeEdit;
    private Button goButton;
    String userId;
    String code = "";
    Res result;
    PrefsHelper prefs = null;
    Handler handler = new TellRedPacketHandler(this);

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setText("红包券验证");
        codeEdit = (EditText) findViewById(R.id.et_code);
        goButton = (Button) findViewById(R.id.bt_goTell);
        ivBack.setOnClickListener(this);
        goButton.setOnClickListener(this);

    }

    private void verifyCode(String code) {
        // The dialog is shown before the thread starts, so it is already up when the task begins.
        LoadingDialog.show(TellRedPacketActivity.this, "验证中…");
        new Thread(new TellRedPacketTask(this, code)).start();
    }

    // 点击
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_goTell:
                // Only an exactly empty field is rejected; a code made of spaces goes on to
                // verification.
                if ("".equals(codeEdit.getText().toString())) {
                    codeEdit.setError(Html.fromHtml("<font color=#cc0000>请输入正确的红包券码</font>"));
                } else {
                    code = codeEdit.getText().toString();
                    verifyCode(code);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_tell_hb);
        prefs = new PrefsHelper(this, TellRedPacketActivity.memberType);
        // userId falls back to an empty string when no id has been stored.
        userId = prefs.getString("userID","");
        initViews();
    }
}
