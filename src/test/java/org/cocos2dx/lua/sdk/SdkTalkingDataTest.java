/*
 * Feeds JSON command strings to the singleton SdkTalkingData under Robolectric and checks, in
 * order, the calls it makes on the TalkingData stubs, read from the shared static
 * TalkingDataGA.log. Because assertLog clears that log, each assertion sees only calls made since
 * the previous one.
 */
package org.cocos2dx.lua.sdk;

import static org.junit.Assert.assertEquals;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkTalkingDataTest {
	private final SdkTalkingData sdk = SdkTalkingData.getInstance();

	@Before
	public void clearLog() {
		TalkingDataGA.log.clear();
	}

	private void assertLog(String... entries) {
		assertEquals(Arrays.asList(entries), TalkingDataGA.log);
		TalkingDataGA.log.clear();
	}

	@Test
	public void initSdkStartsTalkingData() {
		sdk.initSdk(RuntimeEnvironment.getApplication());
		assertLog("init YOUR_TALKINGDATA_APP_ID GooglePlay");
	}

	@Test
	public void setsAccount() {
		sdk.doSDKLogic("{cmd:1001,param:{playerId:'p1',playerName:'Ann',gender:1,age:20}}");
		assertLog("setAccount p1", "setAccountName Ann", "setGender MALE", "setAge 20");
		sdk.doSDKLogic("{cmd:1001,param:{playerId:'p1',gender:0}}");
		// Missing name and age give no calls, and a missing playerId still sets an empty account
		// ID.
		assertLog("setAccount p1", "setGender UNKNOW");
		sdk.doSDKLogic("{cmd:1001,param:{gender:2}}");
		assertLog("setAccount ", "setGender FEMALE");
	}

	@Test
	public void reportsCharge() {
		sdk.doSDKLogic("{cmd:1002,param:{orderId:'o1',iapId:'gems',currencyAmount:6,virtualCurrencyAmount:60}}");
		sdk.doSDKLogic("{cmd:1003,param:{orderId:'o1'}}");
		// The amount 6 is logged as 6.0 because onChargeRequest takes doubles; CNY and Android are
		// not in the command, so SdkTalkingData supplies them.
		assertLog("onChargeRequest o1 gems 6.0 CNY 60.0 Android", "onChargeSuccess o1");
	}

	@Test
	public void sendsCustomEvent() {
		sdk.doSDKLogic("{cmd:1004,param:{eventId:'levelUp',eventInfo:{level:5}}}");
		assertLog("onEvent levelUp {level=5}");
	}

	@Test
	public void dropsBadCommands() {
		sdk.doSDKLogic("not json");
		// A charge without orderId and a 1003 without param must each produce no call.
		sdk.doSDKLogic("{cmd:1002,param:{iapId:'gems',currencyAmount:6,virtualCurrencyAmount:60}}");
		sdk.doSDKLogic("{cmd:1003}");
		assertLog();
	}
}
