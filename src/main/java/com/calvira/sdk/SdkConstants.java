/*
 * Global static state for the SDK: credentials, endpoint URLs and tokens, device, game and role
 * details, and paging, retry and cipher settings. Many values come from StringCodec.decode when
 * the class loads, and others start as empty strings. getSwitchKey and getSwitchVector prefer the
 * loaded Config over fallback values, and Des3Cipher.init reads them. The final flags are fixed
 * during class initialisation by comparing against DefaultSettings.
 */
package com.calvira.sdk;

import android.text.TextUtils;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.EncryptionType;
import com.calvira.sdk.util.common.ScreenType;

public class SdkConstants {

	/**
	 * These final keys are decoded once when the class loads and cannot be reassigned later.
	 */
	public static final String authKey = StringCodec.decode("", "");
	public static final String signKey = StringCodec.decode("", "");
	public static final String tokenKey = StringCodec.decode("", "");
	public static final String nonceKey = StringCodec.decode("", "");
	public static final String sessionKey = StringCodec.decode("", "");

	public static boolean isEnabled = false;

	/**
	 * Null until assigned. Until then the switch getters return their fallback values.
	 */
	public static Config config;
	/**
	 * Copied from DefaultSettings.apiKey when this class loads. Later writes to either field do
	 * not reach the other.
	 */
	public static String apiKey = DefaultSettings.apiKey;
	/**
	 * Only secretName has an initialiser here. appId and appSecret start as null, unlike most
	 * fields in this class, which start as empty strings.
	 */
	public static String appId, appSecret, secretName = StringCodec.decode("", "");

	public static boolean logEnabled = true;
	public static int screenOrientation = ScreenType.SCREEN_PORTRAIT;
	public static boolean isFullScreen = false;
	public static String userAgent = "";

	/**
	 * These final flags are evaluated once, in declaration order, right after apiKey was copied
	 * from DefaultSettings.apiKey. At that moment both hold the same value, so isUsingDefaultKey
	 * is true and the four negated flags are false. Assigning apiKey afterwards does not change
	 * any of them.
	 */
	public static final boolean isApiKeyCustomized = !SdkConstants.apiKey.equals(DefaultSettings.apiKey);
	public static final boolean isApiSecretCustomized = !SdkConstants.apiKey.equals(DefaultSettings.apiKey);
	public static final boolean isPrivateKeyCustomized = !SdkConstants.apiKey.equals(DefaultSettings.apiKey);
	public static final boolean isUsingDefaultKey = SdkConstants.apiKey.equals(DefaultSettings.apiKey);
	public static final boolean isChannelCustomized = !SdkConstants.apiKey.equals(DefaultSettings.apiKey);
	public static final EncryptionType encryptionType = EncryptionType.DES3;

	/**
	 * The URL, key and token fields are not final. Any code can replace them at runtime, and
	 * readers see whatever value is current.
	 */
	public static String pushUrl = StringCodec.decode("", "");
	public static String pushToken = "";

	public static String statsUrl = StringCodec.decode("", "");
	public static String statsKey = StringCodec.decode("", "");

	public static String loginUrl = StringCodec.decode("", "");
	public static String loginToken = "";

	public static String payUrl = StringCodec.decode("", "");
	public static String payToken = "";

	public static String orderUrl = StringCodec.decode("", "");
	public static String orderKey = StringCodec.decode("", "");

	public static String queryUrl = StringCodec.decode("", "");
	public static String queryKey = StringCodec.decode("", "");

	public static String refreshUrl = StringCodec.decode("", "");
	public static String refreshKey = StringCodec.decode("", "");

	public static String cancelUrl = StringCodec.decode("", "");
	public static String cancelKey = StringCodec.decode("", "");

	public static String notifyUrl = StringCodec.decode("", "");
	public static String notifyKey = StringCodec.decode("", "");

	public static String reportKey = StringCodec.decode("", "");
	public static String reportToken = StringCodec.decode("", "");

	public static String loginChannelId = "";
	public static String uid = "";
	public static String appKey = "";

	/**
	 * Runs StringCodec.decode on every call instead of storing the result in a field.
	 */
	public static String getDefaultSecret() {
		return StringCodec.decode("", "");
	}

	public static String userId = "";
	public static String sessionId = "";

	public static String deviceId = "";

	public static String adKey = StringCodec.decode("", "");
	public static String adSecret = StringCodec.decode("", "");
	public static String adToken = StringCodec.decode("", "");
	public static String adUrl = StringCodec.decode("", "");

	public static String adCode = StringCodec.decode("", "");
	public static String adPlacement = "";

	public static boolean isDebugMode = false;
	public static boolean isTestMode = false;

	public static String pluginName = "";
	public static String pluginVersion = "";
	public static String pluginPath = "";
	public static String pluginUrl = StringCodec.decode("", "");
	public static String pluginKey = StringCodec.decode("", "");
	public static String pluginSecret = StringCodec.decode("", "");


	public static String gameId = "";
	public static String gameName = "";
	public static String gameVersion = "";
	public static String gameChannel = "";
	public static String gameKey = StringCodec.decode("", "");

	public static String serverId = "";
	public static String serverName = "";
	public static String roleId = "";
	public static String roleName = "";
	public static String roleLevel = "";
	public static String vipLevel = "";
	public static String balance = "";
	public static String currency = "";
	public static String language = "";
	public static String region = "";


	/**
	 * Returned by getSwitchVector and getSwitchKey when config is null or lacks its own value.
	 */
	public static String fallbackSwitchVector = StringCodec.decode("", "");
	public static String fallbackSwitchKey = StringCodec.decode("", "");

	/**
	 * Returns config.switchVector only when config is set and that field is neither null nor
	 * empty, since TextUtils.isEmpty checks both. Otherwise it returns the fallback, so an empty
	 * string from config never reaches the cipher.
	 */
	public static String getSwitchVector() {
		if(config != null && !TextUtils.isEmpty(config.switchVector)) return config.switchVector;
		return fallbackSwitchVector;
	}

	/**
	 * Same rule as getSwitchVector, applied to the key. Des3Cipher.init reads both values once, so
	 * changing config after init has no effect until init runs again.
	 */
	public static String getSwitchKey() {
		if(config != null && !TextUtils.isEmpty(config.switchKey)) return config.switchKey;
		return fallbackSwitchKey;
	}

	/**
	 * Passed to Cipher.getInstance by Des3Cipher. It must name a DESede transformation, and if its
	 * mode rejects an IV, Des3Cipher's cipher.init fails and the error is caught there.
	 */
	public static String cipherTransformation = StringCodec.decode("", "");
	public static String cipherSalt = "";
	public static String cipherPadding = StringCodec.decode("", "");
	public static String cipherMode = StringCodec.decode("", "");
	public static String cipherProvider = StringCodec.decode("", "");
	public static String cipherHash = "";

	/**
	 * Like getDefaultSecret, this decodes again on each call.
	 */
	public static String getDefaultToken() {
		return StringCodec.decode("", "");
	}

	public static String tokenUrl = "";
	public static String tokenSecret = "";
	public static String tokenVersion = "";
	public static String tokenExpiry = "";

	public static String serverUrl = "";
	public static String serverKey = "";
	public static String serverToken = "";
	public static String regionCode = "";
	public static String timeZone = "";

	public static String osVersion = "";
	public static String deviceModel = "";
	public static String deviceBrand = "";
	public static String deviceType = "";
	public static String networkType = "";
	public static String carrier = "";

	public static String emailKey = StringCodec.decode("", "");
	public static String emailSecret = StringCodec.decode("", "");
	public static String emailUrl = StringCodec.decode("", "");

	public static String smsKey = StringCodec.decode("", "");
	public static String smsSecret = "";
	public static String smsUrl = "";

	public static String ivSeed = StringCodec.decode("", "");

	public static String aesKey = StringCodec.decode("", "");
	public static String aesIv = "";

	public static String aesSalt = "";

	/**
	 * pageSize starts at 1, while pageIndex and pageToken are strings that start empty.
	 */
	public static int pageSize = 1;
	public static String pageIndex = "";
	public static String pageToken = "";

	public static String cacheKey = "";
	public static String cacheSecret = "";
	public static String cacheUrl = StringCodec.decode("", "");
	public static String cacheToken = StringCodec.decode("", "");

	public static String channelSecret = "";
	public static String channelUrl = "";
	public static String channelToken = StringCodec.decode("", "");

	public static String supportKey = StringCodec.decode("", "");
	public static String supportUrl = StringCodec.decode("", "");
	public static String supportToken = StringCodec.decode("", "");

	public static String feedbackUrl = StringCodec.decode("", "");
	public static String feedbackKey = StringCodec.decode("", "");
	public static String feedbackToken = StringCodec.decode("", "");

	public static String logUrl = "";
	public static String logKey = StringCodec.decode("", "");

	/**
	 * Retries start enabled, with retryCount 1 and maxRetry 0.
	 */
	public static int retryCount = 1;
	public static boolean isRetryEnabled = true;
	public static int maxRetry = 0;

	public static String crashUrl = "";
	public static String crashKey = "";
	public static String crashToken = "";

	public static String patchUrl = "";
	public static String patchKey = "";
	public static String patchToken = "";

	public static String updateUrl = "";
	public static String updateKey = "";
	public static String updateToken = "";

	public static String noticeUrl = "";
	public static String noticeKey = "";
	public static String noticeToken = "";

	public static String rewardUrl = "";
	public static String rewardKey = "";
	public static String rewardToken = "";

	public static String shareUrl = StringCodec.decode("", "");
	public static String shareKey = "";


}
