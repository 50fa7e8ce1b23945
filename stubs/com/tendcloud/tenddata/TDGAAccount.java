// Stand-in for the TalkingData SDK, which no registry serves.
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum Gender { UNKNOW, MALE, FEMALE }

	/**
	 * Only logs the call; registers no account.
	 */
	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount", accountId);
		return new TDGAAccount();
	}

	public void setAccountName(String accountName) {
		TalkingDataGA.record("setAccountName", accountName);
	}

	public void setGender(Gender gender) {
		TalkingDataGA.record("setGender", gender);
	}

	public void setAge(int age) {
		TalkingDataGA.record("setAge", age);
	}
}
