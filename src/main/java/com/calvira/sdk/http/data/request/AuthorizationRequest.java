/*
 * Request body for XJGame.authorization, which turns it into JSON field by field with toJson. The
 * field names are therefore the keys the server sees.
 */
package com.calvira.sdk.http.data.request;

public class AuthorizationRequest {

    /**
     * Read with Boolean.parseBoolean, so anything other than "true" in any case, null included,
     * means false.
     */
    private String fullScreen;

    /**
     * Read with Integer.parseInt, so null or a non-number throws before any request is sent.
     */
    private String screentype;

    /**
     * Has no getter, but toJson reads fields directly, so it is still sent.
     */
    private String pid;

    private String gameId;

    private String gameName;

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getScreentype() {
        return screentype;
    }

    public void setScreentype(String screentype) {
        this.screentype = screentype;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
