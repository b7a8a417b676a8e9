/*
 * Shows one sub-account row and logs into it: bindData fills the nickname, last-login label and
 * play button, and a click posts a sub-account login request whose reply arrives on the handler.
 * setItem must supply the parent login before any click, since the request and the success path
 * read from it. Success hands the login to the login manager, saves the sub-account id and
 * finishes the activity; failure re-enables the button.
 */
package com.weldatra.paysdk.smallaccount;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.entity.UserLogin;
import com.weldatra.paysdk.http.process.SmallAccountLoginRequest;
import com.weldatra.paysdk.pay.ChannelConfig;
import com.weldatra.paysdk.pay.LoginManager;
import com.weldatra.paysdk.utils.PreferenceUtil;
import com.weldatra.paysdk.utils.ResourceUtil;
import com.weldatra.paysdk.utils.TextUtil;

public class SmallAccountHolder extends ItemHolder<UserLogin.SmallAccount> {

    private Activity activity;

    private View itemView;
    private LayoutInflater inflater;

    private TextView smallAccountText;
    private RelativeLayout playButton;
    private TextView lastLoginText;

    /**
     * Row last bound; its id is saved as the last used sub-account on success.
     */
    private UserLogin.SmallAccount boundItem;
    /**
     * Parent login from setItem, read by enterGame and the success path.
     */
    private UserLogin item;

    private MCTipDialog progressDialog;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Dismissed on every reply, whatever its what value.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            switch (msg.what) {
                case 116:
                    UserLogin loginResult = (UserLogin) msg.obj;
                    // Account and password come from the parent login and are set on the reply
                    // before it is passed on.
                    loginResult.setAccount(item.getAccount());
                    loginResult.setPassword(item.getPassword());
                    LoginManager.getInstance().loginSuccess(loginResult);
                    PreferenceUtil.getInstance().saveLastSmallUserId(activity, boundItem.getSmallUserId());
                    activity.finish();
                    break;
                case 117:
                    String message = (String) msg.obj;
                    ToastUtil.show(activity, message);
                    LoginManager.getInstance().loginFailed();
                    // Undoes the disable done on click so the user can retry.
                    playButton.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    public SmallAccountHolder(Activity activity) {
        super(activity);

        this.activity = activity;
    }

    @Override
    protected View createView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(ResourceUtil.getLayoutId(context, "mch_item_small_account"), null);
        smallAccountText = itemView.findViewById(ResourceUtil.getViewId(context, "tv_mch_small_account"));
        playButton = itemView.findViewById(ResourceUtil.getViewId(context, "btn_play"));
        lastLoginText = itemView.findViewById(ResourceUtil.getViewId(context, "tv_last_login"));

        // The tag lets code holding only the view reach this holder.
        itemView.setTag(this);
        return itemView;
    }

    public void setPosition(int position) {
    }

    public void setActivity (Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void bindData(final UserLogin.SmallAccount item, int position, final Activity activity) {
        this.boundItem = item;

        // The label shows only when a stored last id exists and equals this row's id.
        if (!TextUtil.isEmpty(PreferenceUtil.getInstance().getLastSmallUserId(activity)) && PreferenceUtil.getInstance().getLastSmallUserId(activity).equals(item.getSmallUserId())) {
            lastLoginText.setVisibility(View.VISIBLE);
        } else {
            lastLoginText.setVisibility(View.GONE);
        }

        // Nicknames over 16 characters keep their first 16 plus "...", so a 20-character name
        // shows 16 and the dots; shorter names are trimmed instead.
        smallAccountText.setText(item.getNickname().length() > 16? item.getNickname().substring(0, 16) + "...": item.getNickname().trim());
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so repeated taps send no more requests; only the failure reply
                // re-enables it.
                playButton.setEnabled(false);
                enterGame(item.getSmallUserId());
            }
        });
    }

    public void setItem(UserLogin item) {
        this.item = item;
    }

    private void enterGame(String smallUserId) {
        SmallAccountLoginRequest requester = new SmallAccountLoginRequest();

        requester.setSmallUserId(smallUserId);
        requester.setUserId(item.getUserId());
        requester.setGameId(ChannelConfig.getInstance().getGameId());
        requester.setToken(item.getToken());
        requester.setLoginType(item.getLoginType());
        // The handler acts on replies with what 116 or 117.
        requester.post(handler);

        // Shown after posting, using the activity field rather than the one passed to bindData.
        progressDialog = new MCTipDialog.Builder().setMessage("进入游戏...").show(activity, activity.getFragmentManager());
    }
}
