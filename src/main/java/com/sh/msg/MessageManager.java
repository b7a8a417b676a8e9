/*
 * Bridges the Egret native player and the Android side. initMsgs registers one listener per
 * message id on the activity's EgretNativeAndroid, and each listener routes the incoming string
 * through handleMsg. A switch there hands the payload to a handler that logs, checks versions,
 * uploads role data, starts a payment, copies text, opens a link or signs out. Replies go back to
 * the script side through sendMsg. The shared instance ins holds the activity and player, so
 * initMsgs must run before any message arrives or sendMsg is called.
 */
package com.sh.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dorrilor.mobile.xycq.MainActivity;
import com.dorrilor.mobile.xycq.SDKUtil;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.RoleInfo;
import com.weldatra.open.ToastUtil;
import com.weldatra.open.UploadRoleCallBack;
import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.GameTool;
import com.sh.utils.MessageDialog;
import com.sh.utils.VersionTool;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {

	/**
	 * Single shared instance; listeners created in addCallBack dispatch through it rather than
	 * through the registering object.
	 */
	public static MessageManager ins = new MessageManager();

	public MainActivity mainBaseActivity;
	public EgretNativeAndroid nativeAndroid;

	/**
	 * Set to true each time a non-empty version request is handled; nothing in this class sets it
	 * to false.
	 */
	public boolean updateState = true;

	/**
	 * The id is captured in the listener because the player's callback only passes the payload,
	 * and handleMsg needs both to pick a case.
	 */
	private void addCallBack(final String msgId) {
		nativeAndroid.setExternalInterface(msgId, new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				ins.handleMsg(msgId,message);
			}
		});
	}

	/**
	 * A null payload is sent as an empty string, so the script side always receives a string.
	 */
	public void sendMsg(String msgId, String data) {
		if (data == null)
			data = "";
		nativeAndroid.callExternalInterface(msgId, data);
	}


	/**
	 * Needs an activity whose nativeAndroid already exists, since every registration goes through
	 * it. Only ids registered here ever reach handleMsg, so a new case there also needs a matching
	 * addCallBack call.
	 */
	public void initMsgs(MainActivity activity) {
		mainBaseActivity = activity;
		nativeAndroid = mainBaseActivity.nativeAndroid;

		addCallBack("sendToNative");
		addCallBack("@onState");
		addCallBack("@onError");
		addCallBack("@onJSError");
		addCallBack("1004");
		addCallBack("1005");
		addCallBack("1001");
		addCallBack("1002");
		addCallBack("1007");
		addCallBack("1008");
		addCallBack("10001");
		addCallBack("10002");

		addCallBack("ReqGetVersion");
		addCallBack("1003");
		addCallBack("1009");
		addCallBack("1011");
		addCallBack("1012");

		addCallBack("1025");
	}


	private JSONObject getJsonObj(String jsonStr){
		JSONObject json = null;
		try {
			json = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * An id with no matching case falls through the switch with no effect.
	 */
	private void handleMsg(String msgID,String jsonStr){
		switch(msgID){
		case "sendToNative":
		case "@onState":
		case "@onError":
		case "@onJSError":
			GameTool.ins.Log("Get " + msgID + ": " + jsonStr, 0);
			break;
		case "10001":
			handleReqResourceUrlLog(jsonStr);
			break;
		case "10002":
			GameTool.ins.printNativePath();
			break;
		case "ReqGetVersion":
			handlerReqGetVersion(jsonStr);
			break;
		// Message ids map to upload types 1 to 5. Type 1 sends "0" as the role name.
		case "1002":
			submitExtendData(1,jsonStr);
			break;
		case "1004":
			submitExtendData(2,jsonStr);
			break;
		case "1001":
			submitExtendData(3,jsonStr);
			break;
		case "1005":
			submitExtendData(4,jsonStr);
			break;
		case "1008":
			submitExtendData(5,jsonStr);
			break;
		case "1003":
			handleReq_apiLeaveGame();
			break;
		case "1009":
			handlerReqLoadinGame(jsonStr);
			break;
		case "1007":
			handleReq_apiPay(jsonStr);
			break;
		case "1011":
			handleCopy(jsonStr);
			break;
		case "1012":
			// The payload is parsed as a URI and opened with ACTION_VIEW. Clearing the component
			// and selector and adding the browsable category means only activities that accept
			// browsable links can handle it.
			Uri uri = Uri.parse(jsonStr);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			mainBaseActivity.startActivity(intent);
			break;
		case "1025":
			VersionTool.ins.clearAllVersion();
			break;
		}
	}

	/**
	 * The requested in-game version is passed to VersionTool only when it differs from the stored
	 * one; repeating the current version does nothing.
	 */
	private void handlerReqLoadinGame(String jsonStr) {
		if(!APPVersion.ins.getIngameVersion().equals(jsonStr)){
			VersionTool.ins.handleInGameVerion(jsonStr);
		}
	}

	private void handlerReqGetVersion(String jsonStr){
		System.out.println("所选版本:"+jsonStr);
		// When a newer app is required, an alert is shown and the two baseVersion values are sent
		// joined by an underscore, e.g. 3 and 5 give "3_5"; the version check below still runs.
		if(APPConfig.ins.getIsNeedLoadNewAPP()){
			MessageDialog.ins.ShowAlert("请下载最新游戏客户端");
			sendMsg("ResNeedLoadNewAPP", APPConfig.ins.getInt("baseVersion") + "_" + APPConfig.ins.getIntByBase("baseVersion"));
		}
		if(!jsonStr.equalsIgnoreCase("")){
			updateState = true;
			VersionTool.ins.handleRemoteVersion(jsonStr);
		}else{
			//没有上传版本号，都放行
			ins.sendMsg("ResVersionFinish", "版本号空的");
		}

	}
	/**
	 * Logs role name, level and URL as one comma-joined line at level 100; a missing key skips the
	 * log through the caught JSONException.
	 */
	private void handleReqResourceUrlLog(String jsonStr){
		try {
			JSONObject json = new JSONObject(jsonStr);

			final String roleName = json.getString("roleName");
			final String level = json.getString("level");
			final String url = json.getString("url");

			GameTool.ins.Log(roleName + "," + level + "," + url, 100);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Any missing key throws JSONException before pay is reached, so no payment starts; the amount
	 * is read as an int from "rmb".
	 */
	private void handleReq_apiPay(String jsonStr){
		try {
			JSONObject json = new JSONObject(jsonStr);
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setProductName(json.getString("name"));
			orderInfo.setProductDesc(json.getString("desc"));
			orderInfo.setAmount(json.getInt("rmb"));
			orderInfo.setServerName(json.getString("serverName"));
			orderInfo.setGameServerId(json.getString("sid"));
			orderInfo.setRoleName(json.getString("roleName"));
			orderInfo.setRoleId(json.getString("roleId"));
			orderInfo.setRoleLevel(json.getString("level"));
			orderInfo.setExtra_param(SDKUtil.extra_param);
			// Joins roleId, id, current millis and sid with underscores, e.g. roleId 7, id 3 and
			// sid 12 give "7_3_<millis>_12", so repeated orders for the same item differ by
			// timestamp.
			orderInfo.setExtendInfo(json.getString("roleId") + "_" + json.getString("id") + "_" + System.currentTimeMillis() + "_" + json.getString("sid"));

			MCApiFactory.getMCApi().pay(mainBaseActivity,orderInfo,payCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Replaces the primary clip with the payload as plain text.
	 */
	private void handleCopy(String jsonStr){
		System.out.println("所选版本:"+jsonStr);
		ClipboardManager cmb = (ClipboardManager) mainBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("Label", jsonStr);
		cmb.setPrimaryClip(clipData);
	}
	/**
	 * A roleId of "无" is sent as "0", and a level of zero or below is sent as 0, e.g. -2 becomes
	 * "0". For type 1, roleName is never read, so it may be absent. Any other missing key aborts
	 * the upload through the caught JSONException.
	 */
	private void submitExtendData(int type,String jsonStr){
		try {
			JSONObject json = new JSONObject(jsonStr);
			String roleId = "无".equals(json.getString("roleId"))?"0":json.getString("roleId");
			String roleName = type == 1 ?"0": json.getString("roleName");
			int level = json.getInt("level") > 0 ? json.getInt("level") : 0;
			String serverId = json.getString("sid");
			String serverName = json.getString("serverName");

			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setServerId(serverId);
			roleInfo.setServerName(serverName);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleId(roleId);
			roleInfo.setRoleLevel(""+level);
			roleInfo.setRoleCombat("0");

			MCApiFactory.getMCApi().uploadRole(roleInfo,uploadRoleCallBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Signs out through the SDK using the activity; this is reached through id 1003.
	 */
	private void handleReq_apiLeaveGame(){
		MCApiFactory.getMCApi().loginout(mainBaseActivity);
	}


	//支付回调处理
	private PayCallback payCallback = new PayCallback() {
		// An empty or null result is ignored. "0", "1" and "2" each get their own toast, and any
		// other value is shown as a failure.
		@Override
		public void callback(String s) {

			//支付结果回调  处理支付数据
			if(TextUtils.isEmpty(s)){
				return;
			}
			if ("0".equals(s)){
				//支付成功
				ToastUtil.show(mainBaseActivity, "支付回调：支付成功");
			}else if("1".equals(s)){
				//支付宝支付正在确认
				ToastUtil.show(mainBaseActivity, "支付回调：支付宝支付正在确认");
			}else if("2".equals(s)){
				//支付宝支付未获取到支付结果
				ToastUtil.show(mainBaseActivity, "支付回调：支付宝支付未获取到支付结果");
			}else{
				//支付失败
				ToastUtil.show(mainBaseActivity, "支付回调：支付失败");
			}
		}
	};


	/**
	 * Only logs the SDK's upload result; nothing is passed back to the script side.
	 */
	private UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {
		@Override
		public void onUploadComplete(String s) {
			Log.i("TAG", "上传角色回调: " + s);
		}
	};

}
