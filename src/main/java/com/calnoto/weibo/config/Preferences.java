/*
 * Stores per-user login data for several third-party services, plus a few app-wide counters and
 * flags, in one private SharedPreferences file named "weibo". Each per-user key is a fixed prefix
 * followed by a user id, so many users' values sit side by side in the same file. All writes go
 * through the single Editor made in the constructor and are committed synchronously before the
 * method returns. Getters read straight from the preferences, each with its own default for a
 * missing key. The clear methods remove a group of keys in one commit.
 */
package com.calnoto.weibo.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Preferences {
	
	/**
	 * Each prefix is joined with a user id to form the real key, e.g. "RenrenUid_" + "42" gives
	 * "RenrenUid_42". The strings differ in case and spelling between services, and they must
	 * match keys already on disk, so changing one leaves earlier values unreachable.
	 */
	private final String renrenUidPrefix = "RenrenUid_";
	private final String renrenAccessTokenPrefix = "RenrenAccessToken_";
	private final String renrenSessionKeyPrefix = "RenrenSessionKey_";
	
	private final String sinaUidPrefix = "SinaUid_";
	private final String sinaAccessTokenPrefix = "SinaAccesstoken_";
	private final String sinaExpiresInPrefix = "SinaExpiresIn_";
	private final String sinaUserNamePrefix = "SinaUserName_";
	
	private final String tencentUidPrefix = "tencentUid_";
	private final String tencentAccessTokenPrefix = "tencentAccessToken_";
	private final String tencentSessionKeyPrefix = "tencentSessionKey_";
	private final String tencentExpiresInPrefix = "tencentexpires_in_";
	
	private final String wxUidPrefix = "wxUid_";
	private final String wxAccessTokenPrefix = "wxAccessToken_";
	private final String wxExpiresInPrefix = "wxexpires_in_";
	
	private Context appContext;
	private SharedPreferences preferences;
	/**
	 * One Editor is shared by every method, so any uncommitted change left in it would be written
	 * out by the next method's commit.
	 */
	private SharedPreferences.Editor editor;
	
	public Preferences(final Context context) {
		// Keeps the application context rather than the one passed in, so this object does not
		// hold the caller's context.
		appContext = context.getApplicationContext();
		preferences = appContext.getSharedPreferences("weibo", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}
	
	public void setNewMailNum(int mailnum,String uid){
		editor.putInt("mailnum_" + uid, mailnum);
		editor.commit();
	}
	
	public int getNewMailNum(String lastUserId) {
		// Returns 0 when no count has been stored for this user.
		return preferences.getInt("mailnum_" + lastUserId, 0);
	}
	
	public void setNewCommentNum(int mailnum){
		editor.putInt("ZhiboNewCommentNum", mailnum);
		editor.commit();
	}
	
	public int getNewCommentNum() {
		return preferences.getInt("ZhiboNewCommentNum", 0);
	}
	
	public void setlastId(int mailnum){
		editor.putInt("ServiceLastId", mailnum);
		editor.commit();
	}
	
	public int getlastId() {
		// Unlike the counters above, this defaults to 1 rather than 0 when the key is absent.
		return preferences.getInt("ServiceLastId", 1);
	}
	
	public void setRenrenUid(String lastUserId, long uid) {
		editor.putLong(renrenUidPrefix + lastUserId, uid);
		editor.commit();
	}
	
	public long getRenrenUid(String lastUserId) {
		// Returns -1 to signal that no Renren uid is stored for this user.
		return preferences.getLong(renrenUidPrefix + lastUserId, -1);
	}
	
	public void setRenrenAccessToken(String lastUserId, String accessToken) {
		editor.putString(renrenAccessTokenPrefix + lastUserId, accessToken);
		editor.commit();
	}
	
	public String getRenrenAccessToken(String lastUserId) {
		// Returns an empty string when absent, so callers can test for "" rather than null.
		return preferences.getString(renrenAccessTokenPrefix + lastUserId, "");
	}
	
	public void setRenrenSessionKey(String lastUserId, String sessionKey) {
		editor.putString(renrenSessionKeyPrefix + lastUserId, sessionKey);
		editor.commit();
	}
	
	public String getRenrenSessionKey(String lastUserId) {
		return preferences.getString(renrenSessionKeyPrefix + lastUserId, "");
	}
	
	public void clearRenren(String lastUserId) {
		editor.remove(renrenUidPrefix + lastUserId);
		editor.remove(renrenAccessTokenPrefix + lastUserId);
		editor.remove(renrenSessionKeyPrefix + lastUserId);
		editor.commit();
	}
	
	public void setTencentUid(String lastUserId, String uid) {
		editor.putString(tencentUidPrefix + lastUserId, uid);
		editor.commit();
	}
	
	/**
	 * Reads the same key that setTencentUid writes.
	 */
	public String getTencentUid2(String lastUserId) {
		return preferences.getString(tencentUidPrefix + lastUserId, "");
	}
	
	public void setTencentAccessToken(String lastUserId, String accessToken) {
		editor.putString(tencentAccessTokenPrefix + lastUserId, accessToken);
		editor.commit();
	}
	
	public String getTencentAccessToken(String lastUserId) {
		return preferences.getString(tencentAccessTokenPrefix + lastUserId, "");
	}
	
	public void setTencentSessionKey(String lastUserId, String sessionKey) {
		editor.putString(tencentSessionKeyPrefix + lastUserId, sessionKey);
		editor.commit();
	}
	
	public String getTencentSessionKey(String lastUserId) {
		return preferences.getString(tencentSessionKeyPrefix + lastUserId, "");
	}
	
	/**
	 * The expiry is kept as the string it arrives as; no parsing or conversion happens here.
	 */
	public void setTencentExpires_in(String lastUserId, String expires_in) {
		editor.putString(tencentExpiresInPrefix + lastUserId, expires_in);
		editor.commit();
	}
	
	public String getTencentExpires_in(String lastUserId) {
		return preferences.getString(tencentExpiresInPrefix + lastUserId, "");
	}
	
	public void setWxUid(String lastUserId, String uid) {
		editor.putString(wxUidPrefix + lastUserId, uid);
		editor.commit();
	}
	
	public String getWxUid(String lastUserId) {
		return preferences.getString(wxUidPrefix + lastUserId, "");
	}
	
	public void setWxAccessToken(String lastUserId, String accessToken) {
		editor.putString(wxAccessTokenPrefix + lastUserId, accessToken);
		editor.commit();
	}
	
	public String getWxAccessToken(String lastUserId) {
		return preferences.getString(wxAccessTokenPrefix + lastUserId, "");
	}
	
	public void setWxExpires_in(String lastUserId, String expires_in) {
		editor.putString(wxExpiresInPrefix + lastUserId, expires_in);
		editor.commit();
	}
	
	public String getWxExpires_in(String lastUserId) {
		return preferences.getString(wxExpiresInPrefix + lastUserId, "");
	}
	
	public void clearWx(String lastUserId) {
		editor.remove(wxUidPrefix + lastUserId);
		editor.remove(wxAccessTokenPrefix + lastUserId);
		editor.remove(wxExpiresInPrefix + lastUserId);
		editor.commit();
	}
	
	/**
	 * Removes the uid, access token and session key. The expiry written by setTencentExpires_in is
	 * not among the removed keys.
	 */
	public void clearTencent(String lastUserId) {
		editor.remove(tencentUidPrefix + lastUserId );
		editor.remove(tencentAccessTokenPrefix + lastUserId);
		editor.remove(tencentSessionKeyPrefix + lastUserId);
		editor.commit();
	}

	/**
	 * Long.parseLong runs before any put. So if the bundle's "uid" is missing or not numeric, it
	 * throws NumberFormatException and none of the four values is written.
	 */
	public void setSinaAccessToken(String lastUserId, Bundle bundle) {
		editor.putLong(sinaUidPrefix + lastUserId, Long.parseLong(bundle.getString("uid")));
		editor.putString(sinaExpiresInPrefix + lastUserId, bundle.getString("expires_in"));
		editor.putString(sinaAccessTokenPrefix + lastUserId, bundle.getString("access_token"));
		editor.putString(sinaUserNamePrefix + lastUserId, bundle.getString("userName"));
		editor.commit();
	}
	
	/**
	 * Moves the four Sina values from the old user id to the new one in a single commit. A missing
	 * source value is copied as its default (-1 or ""), so the new keys are created even when
	 * nothing was stored under the old id.
	 */
	public void resetSina(String lastUserId,String newUserId) {
		editor.putLong(sinaUidPrefix + newUserId, preferences.getLong(sinaUidPrefix + lastUserId,-1));
		editor.putString(sinaExpiresInPrefix + newUserId, preferences.getString(sinaExpiresInPrefix + lastUserId,""));
		editor.putString(sinaAccessTokenPrefix + newUserId, preferences.getString(sinaAccessTokenPrefix + lastUserId,""));
		editor.putString(sinaUserNamePrefix + newUserId, preferences.getString(sinaUserNamePrefix + lastUserId,""));
		editor.remove(sinaUidPrefix + lastUserId);
		editor.remove(sinaExpiresInPrefix + lastUserId);
		editor.remove(sinaAccessTokenPrefix + lastUserId);
		editor.remove(sinaUserNamePrefix + lastUserId);
		editor.commit();
	}
	
	/**
	 * Takes an int id, but string concatenation gives the same key as the String overloads, e.g. 5
	 * gives "SinaUid_5", matching a String id of "5".
	 */
	public void setSinaUid(int lastUserId, long uid) {
		String SinaUidKey = sinaUidPrefix + lastUserId;
		editor.putLong(SinaUidKey, uid);
		editor.commit();
	}
	
	/**
	 * Returns -1 when no Sina uid is stored for this user.
	 */
	public long getSinaUid(int lastUserId) {
		return preferences.getLong(sinaUidPrefix + lastUserId, -1);
	}
	
	public void setSinaAccessToken(String lastUserId, String sinaAccessToken) {
		String sinaAccessKey = sinaAccessTokenPrefix + lastUserId;
		editor.putString(sinaAccessKey, sinaAccessToken);
		editor.commit();
	}
	
	public String getSinaAccessToken(String lastUserId) {
		String sinaAccessKey = sinaAccessTokenPrefix + lastUserId;
		return preferences.getString(sinaAccessKey, "");
	}
	
	public void setSinaExpires_in(String lastUserId, String sinaExpires_in) {
		String SinaexpiresInKey = sinaExpiresInPrefix + lastUserId;
		editor.putString(SinaexpiresInKey, sinaExpires_in);
		editor.commit();
	}

	public String getSinaExpires_in(String lastUserId) {
		String SinaexpiresInKey = sinaExpiresInPrefix + lastUserId;
		return preferences.getString(SinaexpiresInKey, "");
	}
	
	/**
	 * Removes the same four Sina keys that the Bundle-based setSinaAccessToken writes.
	 */
	public void clearSina(String lastUserId) {
		editor.remove(sinaAccessTokenPrefix + lastUserId);
		editor.remove(sinaExpiresInPrefix + lastUserId);
		editor.remove(sinaUidPrefix + lastUserId);
		editor.remove(sinaUserNamePrefix + lastUserId);
		editor.commit();
	}
	
	/**
	 * Removes only the Sina and Renren keys for this user; Tencent and wx entries remain.
	 */
	public void clearAllThird(String lastUserId) {
		editor.remove(sinaAccessTokenPrefix + lastUserId);
		editor.remove(sinaExpiresInPrefix + lastUserId);
		editor.remove(sinaUidPrefix + lastUserId);
		editor.remove(sinaUserNamePrefix + lastUserId);
		
		editor.remove(renrenUidPrefix + lastUserId);
		editor.remove(renrenAccessTokenPrefix + lastUserId);
		editor.remove(renrenSessionKeyPrefix + lastUserId);
		editor.commit();
	}

	public void setServerEnv(boolean isProductServerEnv) {
		editor.putBoolean("ServerEnv", isProductServerEnv);
		editor.commit();
	}

	public boolean getServerEnv() {
		// Defaults to true when the flag has never been set.
		return preferences.getBoolean("ServerEnv", true);
	}

	public void setLogOutput(boolean isOuputLog) {
		editor.putBoolean("LogOutput", isOuputLog);
		editor.commit();
	}

	public boolean getLogOutput() {
		// Defaults to true, so log output is on until it is explicitly turned off.
		return preferences.getBoolean("LogOutput", true);
	}
	
	public void putBoolean(String key, boolean value){
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public boolean getBoolean(String key){
		// Defaults to false when the key is absent; the overload below lets callers pick the
		// default.
		return preferences.getBoolean(key, false);
	}
	
	public boolean getBoolean(String key, boolean defValue){
		return preferences.getBoolean(key, defValue);
	}
}
