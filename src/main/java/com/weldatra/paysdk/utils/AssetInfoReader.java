/*
 * Reads a JSON text asset into a cache once and serves string values from it by key through the
 * public getters. getInstance lazily creates the shared reader. getValue fills infoCache on first
 * use through readAssetFile, then parses the cached text on each lookup. A read failure, a parse
 * failure or a missing key all yield an empty string.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetInfoReader {
    private static AssetInfoReader instance;
    
    private String infoCache;
    /**
     * 单例
     */
    public static AssetInfoReader getInstance() {
    	// Created on the first call; later calls return the same reader and its cache.
    	if(instance == null){
    		instance = new AssetInfoReader();
    	}
        return instance;
    }

   /**
    * 通过key获取对应的值
    */
    private String getValue(Context context,String key) {
		// The cache is filled only once. A failed read stores "", so later calls do not retry, and
		// every lookup then returns empty.
		if(infoCache==null){
			infoCache = readAssetFile(context);
			// 文件内容含 access_key，只记录长度
			LogUtils.log("AssetsUtils", "读取信息："+infoCache.length());
		}
        try {
        	// The cached text is parsed again on every lookup; a missing key throws JSONException
        	// and the method returns "".
        	JSONObject json = new JSONObject(infoCache);
        	return json.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.log("AssetsUtils", "解析失败");
		}
		return "";
    }


	private String readAssetFile(Context context) {
		AssetManager am = context.getResources().getAssets();  
        InputStream is;
	    StringBuilder sb;
		try {
			is = am.open("xggameinfo.txt");
		    InputStreamReader isr = new InputStreamReader (is,"UTF-8");  
		    BufferedReader br = new BufferedReader(isr);  
		    sb = new StringBuilder();
		    String line = null;
		    // Each line gets its newline back, which the JSON parser ignores.
		    while ((line = br.readLine()) != null) {
		        sb.append(line+ "\n");
		    }
		    br.close();
		    isr.close();
		    is.close();
		    
		    return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.log("AssetsUtils", "文件读取失败");
		}  
		return "";
	}
	
    public String getAccessKey(Context context){
    	return getValue(context,"access_key");
    }
    
    public String getGameAppId(Context context){
		return getValue(context,"gameappid");
	}
    
    public String getGameId(Context context){
    	return getValue(context,"gameid");
    }
    
    public String getGameName(Context context){
    	return getValue(context,"gamename");
    }
    
    public String getGameUrl(Context context){//获取游戏地址
    	return getValue(context,"gameurl");
    }
    
}
