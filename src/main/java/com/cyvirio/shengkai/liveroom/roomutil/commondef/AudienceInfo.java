/*
 * Holds one audience member's ID, avatar, name and raw info string.
 */
package com.cyvirio.shengkai.liveroom.roomutil.commondef;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienceInfo {
    public String userID;
	public String userAvatar;
	public String userName;
	public String userInfo;
	/**
	 * Parses userInfo as JSON into userName and userAvatar. A missing key gives an empty string,
	 * and invalid JSON leaves both fields unchanged.
	 */
	public void transferUserInfo() {
		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			userName = jsonObject.optString("userName");
			userAvatar = jsonObject.optString("userAvatar");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
