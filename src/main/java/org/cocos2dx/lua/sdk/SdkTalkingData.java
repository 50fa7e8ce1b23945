/*
 * Forwards JSON commands to the TalkingData analytics library. These cover account profiles,
 * charge requests, charge successes and custom events. A single lazily created instance holds the
 * app id, which initSdk passes with a Context to TalkingDataGA.init. Each doSDKLogic call parses
 * one JSON string, branches on its integer "cmd" and reads its fields from the nested "param"
 * object. Any exception is caught and printed, so a bad command is dropped without reaching the
 * caller.
 */
package org.cocos2dx.lua.sdk;

import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SdkTalkingData {
	private String tdID = "YOUR_TALKINGDATA_APP_ID";
	private static SdkTalkingData instance = null;

	public void initSdk(Context context)
	{
		TalkingDataGA.init(context, tdID,"GooglePlay");
	}
	
	public static SdkTalkingData getInstance()
	{
		if (instance == null)
		{
			// Created on the first getInstance call and reused afterwards.
			instance = new SdkTalkingData();
		}
		return instance;
	}
	
	public void doSDKLogic(String param)
	{
		try {
			JSONObject json = new JSONObject(param);
			System.out.println("java talking data "+json.toString());
			// getInt throws if "cmd" is missing, which skips every branch; a cmd other than 1001
			// to 1004 does nothing.
			int cmd = json.getInt("cmd");

			// 开发者可以对不同游戏账号进行编号，并以账号作为唯一标识符
			if (cmd == 1001) {
				JSONObject jAccount = json.getJSONObject("param");
				// Stays empty when playerId is absent or JSON null, so setAccount still runs with
				// an empty id.
				String playerId = "";
				if (!jAccount.isNull("playerId")) {
					System.out.println("talking data playerId = "+jAccount.getString("playerId"));
					playerId = jAccount.getString("playerId");
				}
				TDGAAccount account = TDGAAccount.setAccount(playerId);

				if (!jAccount.isNull("playerName")) {
					System.out.println("talking data PNAME = "+jAccount.getString("playerName"));
					account.setAccountName(jAccount.getString("playerName"));// 账号名称
				}
				if (!jAccount.isNull("gender")) {
					// 0 maps to UNKNOW and 1 to MALE; any other integer, such as 2, stays FEMALE.
					TDGAAccount.Gender gender = TDGAAccount.Gender.FEMALE;
					if (jAccount.getInt("gender") == 0) {
						gender = TDGAAccount.Gender.UNKNOW;// 性别
					}else if (jAccount.getInt("gender") == 1)
					{
						gender = TDGAAccount.Gender.MALE;// 性别
					}
					account.setGender(gender);// 性别
				}
				if (!jAccount.isNull("age")) {
					account.setAge(jAccount.getInt("age"));// 年龄
				}

			} else if (cmd == 1002) {
				JSONObject payInfo = json.getJSONObject("param");
				String orderId = payInfo.getString("orderId");
				String iapId = payInfo.getString("iapId");
				double amount = payInfo.getDouble("currencyAmount");
				double virAmount = payInfo.getDouble("virtualCurrencyAmount");
				// Currency is fixed to "CNY" whatever the caller sends.
				TDGAVirtualCurrency.onChargeRequest(orderId, iapId,
						amount, "CNY", virAmount,
						"Android");
				// 检查日志，是否有开始请求的日志；
				Log.e("td_orderid",orderId+"    start");

			} else if (cmd == 1003) {
				JSONObject payInfo = json.getJSONObject("param");
				String orderId = payInfo.getString("orderId");
				Log.e("td_orderid",orderId);
				// Only orderId is sent, so it must match the id given with the earlier 1002
				// request.
				TDGAVirtualCurrency.onChargeSuccess(orderId);
				Log.e("td_orderid",orderId+"   end");

			} else if (cmd == 1004) {
				JSONObject eventJson = json.getJSONObject("param");

				HashMap<String, Object> map = new HashMap<String, Object>();

				String eventID = eventJson.getString("eventId");
				JSONObject infoObj =  eventJson.getJSONObject("eventInfo");

				for(Iterator<String> iterator = infoObj.keys(); iterator.hasNext();){
				   String key = iterator.next();
				   System.out.println(" EVENT KEY =  "+key);
					// Values are read with getString, so the map holds only String values.
					map.put(key, infoObj.getString(key));
				}
				TalkingDataGA.onEvent(eventID, map);

			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
