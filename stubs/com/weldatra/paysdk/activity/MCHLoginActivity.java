/*
 * Stand-in for the SDK's sign-in screen: no account server can be had here, so any account name
 * signs in. It reports the real-name result of the birthday given, then lists the account's small
 * accounts as SmallAccountHolder rows.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weldatra.open.MCApiFactory;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.entity.UserLogin;
import com.weldatra.paysdk.smallaccount.SmallAccountHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class MCHLoginActivity extends Activity {
    private EditText accountEdit;
    private EditText birthdayEdit;
    private LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        accountEdit = new EditText(this);
        accountEdit.setHint("账号");
        birthdayEdit = new EditText(this);
        birthdayEdit.setHint("生日 yyyy-MM-dd");
        Button loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        layout.addView(accountEdit);
        layout.addView(birthdayEdit);
        layout.addView(loginButton);
        layout.addView(rows);
        setContentView(layout);
    }

    private void login() {
        String account = accountEdit.getText().toString().trim();
        if (account.isEmpty()) {
            ToastUtil.show(this, "请输入账号");
            return;
        }
        String birthday = birthdayEdit.getText().toString().trim();
        MCApiFactory.getMCApi().reportRealName(ageStatus(birthday), birthday);

        UserLogin user = new UserLogin("u_" + account, UUID.randomUUID().toString(), "1");
        user.setAccount(account);
        rows.removeAllViews();
        for (int i = 1; i <= 2; i++) {
            SmallAccountHolder holder = new SmallAccountHolder(this);
            holder.setItem(user);
            holder.setData(new UserLogin.SmallAccount(account + "_" + i, account + "的小号" + i), i - 1);
            rows.addView(holder.getView());
        }
    }

    /** 2 for 18 or older, 1 under 18, 0 without a birthday. */
    private int ageStatus(String birthday) {
        try {
            Calendar adult = Calendar.getInstance();
            adult.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
            adult.add(Calendar.YEAR, 18);
            return adult.after(Calendar.getInstance()) ? 1 : 2;
        } catch (ParseException e) {
            return 0;
        }
    }
}
