/*
 * Role report that XJGame.submitUserGameRole posts to /role through toJson. Every field is a
 * String and there are no getters; toJson reads the fields directly, so each field's name becomes
 * its JSON key and null fields stay out of the body.
 */
package com.calvira.sdk.http.data.request;

public class UserGameRoleRequest {

    private String loginName;

    private String gamersGrade;

    private String gamersRole;

    private String gameId;

    private String gamersRoleId;

    private String serverNum;

    private String serverName;

    private String gameName;

    private String versionCode;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setGamersGrade(String gamersGrade) {
        this.gamersGrade = gamersGrade;
    }

    public void setGamersRole(String gamersRole) {
        this.gamersRole = gamersRole;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGamersRoleId(String gamersRoleId) {
        this.gamersRoleId = gamersRoleId;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
