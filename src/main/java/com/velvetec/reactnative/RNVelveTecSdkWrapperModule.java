/*
 * Exposes one VelveTec client to React Native JavaScript as promise-based methods and named
 * events. Each method first checks for a current activity and rejects with UNEXPECTED if there is
 * none; otherwise it posts its work to that activity's UI thread. requestGeolocation and
 * startUpdating configure the client through initVelveTecClient, and startMyIpService uses the
 * smaller initVelveTecClientMyIP; either one creates the client on first use. Query and stop
 * methods treat a missing client as nothing started and resolve defaults, except the time and
 * track-activity methods, which reject. requestLocationServiceSetting parks its promise in a field
 * that the next onHostResume settles.
 */
package com.velvetec.reactnative;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.NoSuchKeyException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.velvetec.client.CancelReason;
import com.velvetec.client.DependenciesNotFoundException;
import com.velvetec.client.Error;
import com.velvetec.client.VelveTecClient;
import com.velvetec.client.VelveTecClientBluetoothListener;
import com.velvetec.client.VelveTecClientDeviceConfigListener;
import com.velvetec.client.VelveTecClientException;
import com.velvetec.client.VelveTecClientGeolocationCancellationListener;
import com.velvetec.client.VelveTecClientIpChangeListener;
import com.velvetec.client.VelveTecClientListener;
import com.velvetec.client.VelveTecClientStopUpdatingListener;
import com.velvetec.client.VelvetecClientTrackActivityListener;
import com.velvetec.client.IVelveTecClient;
import com.velvetec.client.PermissionNotGrantedException;
import com.velvetec.client.ReasonCode;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Bridges one VelveTecClient to JavaScript. The module registers itself as every kind of SDK
 * listener, so each callback lands here and is re-emitted as a named JS event. Promises settle on
 * the UI thread, and all methods share mVelveTecClient.
 */
public class RNVelveTecSdkWrapperModule 
    extends ReactContextBaseJavaModule
    implements VelveTecClientListener, 
        VelveTecClientDeviceConfigListener, 
        VelveTecClientIpChangeListener,
        VelveTecClientStopUpdatingListener,
        VelveTecClientBluetoothListener,
        LifecycleEventListener,
        VelvetecClientTrackActivityListener
{
    /**
     * Used only as the default "platform_version" custom field; a caller-supplied value in
     * custom_fields takes precedence.
     */
    private static final String PLATFORM_VERSION = "1.11.0";
    /**
     * This and the two messages below are the rejection texts for getTimeDrift,
     * getCurrentNetworkTime and setOnTrackActivityListener when no init call has created the
     * client yet.
     */
    private static final String NULL_VELVETEC_INSTANCE_ON_GET_TIME_DRIFT_ERROR_MESSAGE = "Can't calculate time drift. Geolocate this person, then try again";
    /**
     * Shared rejection text for every bridge method whose getCurrentActivity() returns null.
     */
    private static final String NULL_ACTIVITY_ERROR_MESSAGE = "The activity is null";
    private static final String NULL_VELVETEC_INSTANCE_ON_GET_CURRENT_NETWORK_TIME_ERROR_MESSAGE = "Can't calculate network time. Geolocate this person, then try again";
    private static final String NULL_VELVETEC_INSTANCE_ON_TRACK_ACTIVITY_ERROR_MESSAGE = "Can't set the onTrackActivityListener. Geolocate this person, then try again";
    /**
     * Null until initVelveTecClient or initVelveTecClientMyIP runs. Nothing in this class sets it
     * back to null, so later init calls reconfigure the same instance.
     */
    private VelveTecClient mVelveTecClient;
    private final ReactApplicationContext mReactContext;
    /**
     * Written on every initVelveTecClient call from "cancel_if_ls_disabled", falling back to false
     * when the key is absent.
     */
    private Boolean mDisallowGeolocation = false;

    /**
     * Event names that JavaScript subscribes to; each send helper passes exactly one of them to
     * emitEvent, so renaming a string silently disconnects the JS listeners keyed on it.
     */
    private String VELVETEC_GEOLOCATION_AVAILABLE_EVENT = "onGeolocationAvailable";
    private String VELVETEC_ERROR_EVENT = "onVelveTecError";
    private String VELVETEC_MYIP_SUCCESS_EVENT = "onMyIpSuccessEvent";
    private String VELVETEC_MYIP_FAILED_EVENT = "onMyIpFailedEvent";

    private String VELVETEC_GEOLOCATION_CANCELLATION_FINISHED_EVENT = "onGeolocationCancellationFinishedEvent";
    private String VELVETEC_GEOLOCATION_STOPPED_UPDATING_EVENT = "onGeolocationStoppedUpdatingEvent";
    private String VELVETEC_GEOLOCATION_BLUETOOTH_ERROR_EVENT = "onGeolocationBluetoothErrorEvent";
    private String VELVETEC_TRACK_ACTIVITY_EVENT = "onTrackActivityEvent";
    /**
     * Handed unchanged to the helper that shows the enable-location popup; the outcome is not read
     * from an activity result but re-checked in onHostResume.
     */
    private static final int ENABLE_LOCATION_SERVICE_SETTING_REQUEST_CODE = 1012;

    /**
     * Pending promise of requestLocationServiceSetting, settled and cleared by onHostResume. Only
     * one is held, so a second request made before a resume overwrites the reference.
     */
    private Promise onRequestLocationServiceSettingPromise;

    public RNVelveTecSdkWrapperModule(final ReactApplicationContext reactContext) {
        super(reactContext);
       this.mReactContext = reactContext;
       // Registering as a lifecycle listener is what lets onHostResume see the pending
       // location-setting promise.
       reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up in NativeModules by this exact string.
        return "RNVelveTecSdkWrapperModule";
    }

    /**
     * Default value for the "env" custom field when the caller's custom_fields has no "env" entry.
     */
    private String getEnvironmentPrivate()
    {
        return "react-native";
    }
    
    /**
     * Copies every custom_fields entry with getString, then fills "env" and "platform_version"
     * only if absent. Example: custom_fields {env: "qa", store: "7"} gives {env: "qa", store: "7",
     * platform_version: PLATFORM_VERSION}; when getMap returns null, the result holds only the two
     * defaults.
     */
    private HashMap<String, String> extractCustomFieldsForRequestGeolocation(final ReadableMap geolocationArgs)
    {
        //Extracting the customFields map
        final ReadableMap customFieldsReadableMap = geolocationArgs.getMap("custom_fields");
        final HashMap<String, String> customFieldsHashMap = new HashMap<>();
        if (customFieldsReadableMap != null) {
            final ReadableMapKeySetIterator iterator = customFieldsReadableMap.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                customFieldsHashMap.put(key, customFieldsReadableMap.getString(key));
            }
        }

        // The containsKey checks make caller-supplied values win over the defaults, since put
        // would otherwise overwrite them.
        if(!customFieldsHashMap.containsKey("env"))
        {
            customFieldsHashMap.put("env", getEnvironmentPrivate());
        }

        if(!customFieldsHashMap.containsKey("platform_version"))
        {
            customFieldsHashMap.put("platform_version", PLATFORM_VERSION);
        }

        return customFieldsHashMap;
    }


    /**
     * Examples with isRequired true: a missing "license" throws "Error while loading 'license'
     * parameter", while a present but blank "   " throws "Not found 'license' parameter". An
     * optional "phoneNumber" that is missing returns the default, here null.
     */
    private String getStringFromReadableMap(final ReadableMap geolocationArgs, final String key, final String defaultReturnValue, boolean isRequired) throws RuntimeException {
        String returnStringValue = defaultReturnValue;

        try {
            // The default survives only when getString throws NoSuchKeyException. A null from
            // getString replaces it, and other exceptions from getString propagate whatever
            // isRequired says.
            returnStringValue = geolocationArgs.getString(key);
            if (isRequired && (returnStringValue == null || returnStringValue.trim().isEmpty())) {
                // This RuntimeException is not a NoSuchKeyException, so the catch below lets it
                // through to the caller unchanged.
                throw new RuntimeException("Not found '" + key + "' parameter");
            }

        } catch (NoSuchKeyException error) {
            // Optional keys swallow it and return the default; required keys turn it into a
            // RuntimeException naming the key.
            if (isRequired) {
                throw new RuntimeException("Error while loading '" + key + "' parameter");
            }
        }
        return returnStringValue;
    }

    /**
     * Same rules as getStringFromReadableMap, except there is no blank check. The default is kept
     * only when getBoolean throws NoSuchKeyException.
     */
    private Boolean getBooleanFromReadableMap(final ReadableMap geolocationArgs, final String key, final Boolean defaultReturnValue, boolean isRequired) throws RuntimeException {
        // Returns a boxed Boolean so a null default could be passed, though the only callers pass
        // false.
        Boolean returnBoolValue = defaultReturnValue;
        try {
            returnBoolValue = geolocationArgs.getBoolean(key);
        } catch (NoSuchKeyException error) {
            if (isRequired) {
                throw new RuntimeException("Error while loading '" + key + "' parameter");
            }
        }

        return returnBoolValue;
    }

    /**
     * All three required strings are read before the client is touched, so a missing license,
     * userId or reason throws before any setter runs and the earlier configuration stays in place.
     * Optional phone number and session id become null when absent, and those nulls are passed to
     * the setters as they are.
     */
    private void initVelveTecClient(final ReadableMap geolocationArgs) throws VelveTecClientException, DependenciesNotFoundException, PermissionNotGrantedException, RuntimeException {
        if (geolocationArgs == null) {
            throw new RuntimeException("Not found geolocation arguments");
        }

        //Extracting the license
        final String license = getStringFromReadableMap(geolocationArgs, "license", null, true);
        final String userId = getStringFromReadableMap(geolocationArgs, "userId", null, true);
        final String reason = getStringFromReadableMap(geolocationArgs, "reason", null, true);
        final String userPhoneNumber = getStringFromReadableMap(geolocationArgs, "phoneNumber", null, false);
        final String userSessionId = getStringFromReadableMap(geolocationArgs, "userSessionId", null, false);
        // Read before the client exists, so onLocationServicesDisabled reports this call's flag
        // even for the first geolocation.
        mDisallowGeolocation = getBooleanFromReadableMap(geolocationArgs, "cancel_if_ls_disabled", false, false);

        HashMap<String, String> customFieldsHashMap = extractCustomFieldsForRequestGeolocation(geolocationArgs);

        // Only the first init creates the instance; every later call reuses it and overwrites its
        // license, user, reason and custom fields.
        if(mVelveTecClient == null){
            //Create VelveTec Client instance
            mVelveTecClient = VelveTecClient.getInstance(getReactApplicationContext());
        }

        //Set the Licence Key
        mVelveTecClient.setLicense(license);

        //Set the event listener
        mVelveTecClient.setEventListener(this);
        // Both listeners are set again on each call, pointing the client's geolocation and
        // device-config callbacks at this module.
        mVelveTecClient.setDeviceConfigEventListener(this);

        //Set the User Id
        mVelveTecClient.setUserId(userId);

        // Set the reason for geolocation
        mVelveTecClient.setGeolocationReason(reason);

        //Set the user session id
        mVelveTecClient.setUserSessionID(userSessionId);

        //set user phone number
        mVelveTecClient.setUserPhoneNumber(userPhoneNumber);

        // Set reason code
        if(geolocationArgs.hasKey("reason_code")) {
            // Applied only when the key is present, so an earlier call's reason code stays set
            // when a later call omits "reason_code".
            final ReasonCode reasonCode = ReasonCode.fromCode(geolocationArgs.getString("reason_code"));
            mVelveTecClient.setReasonCode(reasonCode);
        }

        //Extracting the customFields map
        final Map<String, String> customFields = mVelveTecClient.getCustomFields();
        // Clearing the map returned by getCustomFields before refilling drops entries left by an
        // earlier call; without it, a field removed in JS would still be present in that map.
        customFields.clear();
        for (Map.Entry<String, String> entry : customFieldsHashMap.entrySet()) {
            customFields.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Resolves as soon as the SDK call returns, so the promise means the request was started. The
     * location itself reaches JS later as onGeolocationAvailable, and failures as onVelveTecError
     * through onGeolocationFailed.
     */
    @ReactMethod
    public void requestGeolocation(final ReadableMap geolocationArgs, final Promise promise) {

        final Activity activity = getCurrentActivity();

        // Without an activity there is no UI thread to post to, so the promise rejects immediately
        // on the calling thread and no init happens.
        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Init runs inside the try so missing-argument RuntimeExceptions become
                    // UNEXPECTED rejections instead of escaping the Runnable.
                    initVelveTecClient(geolocationArgs);

                    mVelveTecClient.requestGeolocation();
                    promise.resolve("Request GeoLocation successfully");
                } catch (Exception e) {
                    // SDK exceptions reject with the SDK error code and also fire
                    // onVelveTecError, so event listeners see setup failures too. Any other
                    // exception, including the missing-argument RuntimeExceptions, only rejects as
                    // UNEXPECTED with the exception's message.
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                        sendErrorMessage(error, error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same configuration path as requestGeolocation, but it also registers the stop-updating and
     * Bluetooth listeners before startUpdating is called. Their callbacks reach JS as
     * onGeolocationStoppedUpdatingEvent and onGeolocationBluetoothErrorEvent.
     */
    @ReactMethod
    public void startUpdating(final ReadableMap geolocationArgs, final Promise promise) {

        final Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    initVelveTecClient(geolocationArgs);

                    //Set stop updating listener
                    mVelveTecClient.setStopUpdatingListener(RNVelveTecSdkWrapperModule.this);

                    // Set bluetooth listener
                    mVelveTecClient.setBluetoothListener(RNVelveTecSdkWrapperModule.this);

                    //Call start updating
                    mVelveTecClient.startUpdating();
                    promise.resolve("Start updating successfully");
                } catch (Exception e) {
                    // SDK errors reject with the SDK code and also emit onVelveTecError, matching
                    // requestGeolocation; other exceptions only reject as UNEXPECTED.
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                        sendErrorMessage(error, error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    @ReactMethod
    public void stopUpdating(final ReadableMap geolocationArgs, final Promise promise) {
        // geolocationArgs is not read; the stop needs only the existing client.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // With no client there is nothing to stop, and the promise still resolves. The
                    // SDK reports the actual stop through onStopUpdating.
                    if (mVelveTecClient != null) {
                        mVelveTecClient.stopUpdating();
                    }

                    promise.resolve("Stop updating");

                } catch (Exception e) {
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                        // Like the start methods, SDK failures here also reach event listeners as
                        // onVelveTecError.
                        sendErrorMessage(error, error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    ///From VelveTecClientStopUpdatingListener
    @Override
    public void onStopUpdating(Error errorCode, String details) {
        // Null is treated the same as Error.NONE, so JS always receives a numeric code. The
        // message sent is the Error's own getMessage(), not the details argument.
        if(errorCode == null || errorCode == Error.NONE){
            sendStopUpdatingMessage(Error.NONE, Error.NONE.getMessage());
        } else {
            sendStopUpdatingMessage(errorCode, errorCode.getMessage());
        }
    }

    /**
     * Resolves null both when no client exists and when the client has no reason code; otherwise
     * it resolves the code from getCode(). SDK failures reject without emitting onVelveTecError.
     */
    @ReactMethod
    public void getReasonCode(final Promise promise) {
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ReasonCode reasonCode = null;
                    if (mVelveTecClient != null) {
                        reasonCode = mVelveTecClient.getReasonCode();
                    }

                    // Checked before getCode() so an unset reason code resolves null instead of
                    // throwing a NullPointerException.
                    if (reasonCode == null) {
                        promise.resolve(null);
                        return;
                    }

                    promise.resolve(reasonCode.getCode());
                } catch (Exception e) {
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Uses the lighter initVelveTecClientMyIP, so only license and userId are required. Results
     * arrive as onMyIpSuccessEvent or onMyIpFailedEvent through onMyIpSuccess and onMyIpFailure;
     * failures here reject without emitting onVelveTecError.
     */
    @ReactMethod
    public void startMyIpService(ReadableMap geolocationArgs, final Promise promise) {

        final Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        initVelveTecClientMyIP(geolocationArgs);
                        // Passing this module as the listener routes the IP callbacks to
                        // onMyIpSuccess and onMyIpFailure below.
                        mVelveTecClient.startMyIpService(RNVelveTecSdkWrapperModule.this);
                        promise.resolve("startMyIpService successfully");
                    } catch(Exception e) {
                        if (e instanceof VelveTecClientException) {
                            final Error error = ((VelveTecClientException) e).getCode();
                            promise.reject(error.toString(), error.getMessage());
                        } else {
                            promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                        }
                }
        }
    });
    }

    /**
     * Shares the create-once rule with initVelveTecClient but sets only license and user id. Any
     * reason, custom fields, listeners or cancel flag from an earlier initVelveTecClient stay as
     * they were.
     */
    private void initVelveTecClientMyIP(final ReadableMap velvetecArgs) throws VelveTecClientException, DependenciesNotFoundException, PermissionNotGrantedException, RuntimeException {
        if (velvetecArgs == null) {
            throw new RuntimeException("Not found velvetec client myIP arguments");
        }
        //Extracting the license
        final String license = getStringFromReadableMap(velvetecArgs, "license", null, true);
        final String userId = getStringFromReadableMap(velvetecArgs, "userId", null, true);

        if(mVelveTecClient == null){
            //init VelveTecClient
            mVelveTecClient = VelveTecClient.getInstance(getReactApplicationContext());
        }

        //Set the Licence Key
        mVelveTecClient.setLicense(license);

        mVelveTecClient.setUserId(userId);
    }

    @ReactMethod
    public void stopMyIpService(final Promise promise) {
        // Resolves even when no client exists, so JS can call it unconditionally.
        Activity activity = getCurrentActivity();

            if (activity == null) {
                promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
                return;
            }

                    activity.runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            try {
                                if(mVelveTecClient != null){
                                    mVelveTecClient.stopMyIpService();
                            }
                            promise.resolve("stopMyIpServer");
                        } catch(Exception e) {
                        if (e instanceof VelveTecClientException) {
                            final Error error = ((VelveTecClientException) e).getCode();
                            promise.reject(error.toString(), error.getMessage());
                        } else {
                            promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                        }
                    }
                }
        });
    }

    @ReactMethod
    public void isMyIpServiceRunning(final Promise promise) {

        // Resolves false when no client exists, since no service can have been started.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isRunning = false;
                    if(mVelveTecClient != null){
                        isRunning= mVelveTecClient.isMyIpServiceRunning();
                    }
                    promise.resolve(isRunning);
                } catch(Exception e) {
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
    });
}

    //Function promise ack my ip success
    @ReactMethod
    public void ackMyIpSuccess(final Promise promise) {
        // Acknowledgement is forwarded only when a client exists; the promise resolves either way.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mVelveTecClient != null){
                        mVelveTecClient.ackMyIpSuccess();
                    }
                    promise.resolve("ackMyIpSuccess");
                } catch(Exception e) {
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    ///From VelveTecClientIpChangeListener
    @Override
    public void onMyIpSuccess(String myIp) {
        // Bridges the SDK's IP change callback to onMyIpSuccessEvent with the address under
        // "myIp".
        sendMyIPSuccess(myIp);
    }

    @Override
    public void onMyIpFailure(int responseCode, String responseMessage, long timeout) {
        // All three SDK values are forwarded unchanged to sendMyIPFailed.
        sendMyIPFailed(responseCode, responseMessage, timeout);
    }
    
    /**
     * Payload is a single "myIp" string.
     */
    private void sendMyIPSuccess(String myIp) {
        final WritableMap params = Arguments.createMap();
        params.putString("myIp", myIp);

        emitEvent(params, VELVETEC_MYIP_SUCCESS_EVENT);
    }

    private void sendMyIPFailed(int responseCode, String responseMessage, long timeout) {
        final WritableMap params = Arguments.createMap();
        params.putInt("errorCode", responseCode);
        params.putString("errorMessage", responseMessage);
        // The timeout is sent under the "timestamp" key. WritableMap takes the long as a double,
        // which stays exact up to 2^53.
        params.putDouble("timestamp", timeout);

        emitEvent(params, VELVETEC_MYIP_FAILED_EVENT);
    }

    @ReactMethod
    public void getCurrentUserSessionID(final Promise promise) {

        // Resolves an empty string when no client exists; otherwise whatever the client returns,
        // which may be null.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String userSessionID = "";
                            if(mVelveTecClient != null){
                                userSessionID = mVelveTecClient.getCurrentUserSessionID();
                            }
                            promise.resolve(userSessionID);
                        } catch(Exception e) {
                            if (e instanceof VelveTecClientException) {
                                final Error error = ((VelveTecClientException) e).getCode();
                                promise.reject(error.toString(), error.getMessage());
                            } else {
                                promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                            }
                        }
                    }
                });
    }

    @ReactMethod
    public void invalidateUserSession(final Promise promise) {
        // With no client there is no session to invalidate, and the promise still resolves.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mVelveTecClient != null) {
                        mVelveTecClient.invalidateUserSession();
                    }
                    promise.resolve("InvalidateUserSession successfully");
                } catch (
                        Exception e) {
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    @ReactMethod
    public void isIndoorUpdating(final Promise promise) {

        // Reports the client's isUpdating() state, false when no client exists, so it reflects
        // startUpdating rather than single requests.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean isUpdating = false;

                            if(mVelveTecClient != null){
                                isUpdating = mVelveTecClient.isUpdating();
                            }
                            promise.resolve(isUpdating);
                        } catch(Exception e) {
                            if (e instanceof VelveTecClientException) {
                                final Error error = ((VelveTecClientException) e).getCode();
                                promise.reject(error.toString(), error.getMessage());
                            } else {
                                promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                            }
                        }
                    }
                });
    }

    @ReactMethod
    public void isGeolocationInProgress(final Promise promise) {

        // False when no client exists; otherwise the client's own in-progress flag.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean isGeolocationInProgress = false;
                            if(mVelveTecClient != null){
                                isGeolocationInProgress = mVelveTecClient.isGeolocationInProgress();
                            }
                            promise.resolve(isGeolocationInProgress);
                        } catch(Exception e) {
                            if (e instanceof VelveTecClientException) {
                                final Error error = ((VelveTecClientException) e).getCode();
                                promise.reject(error.toString(), error.getMessage());
                            } else {
                                promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                            }
                        }
                    }
                });
    }
    
    // Cancels the current geolocation and reports the result through an event and the promise
    @ReactMethod
    public void cancelCurrentGeolocation(final String cancelReason, final String cancelMessage, final Promise promise) {

        // With a client, the promise resolves only when the SDK calls the cancellation listener,
        // and it resolves even when isSucceeded is false. Without a client, it emits
        // onGeolocationCancellationFinishedEvent with false and then rejects. Exceptions reject
        // without emitting the event.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(mVelveTecClient != null){
                                // The reason string is converted only when a client exists, so a
                                // bad reason string with no client still takes the "No request to
                                // cancel" path.
                                final CancelReason cancelReasonEnum = CancelReason.fromCode(cancelReason);
                                mVelveTecClient.cancelCurrentGeolocation(cancelReasonEnum, cancelMessage, new VelveTecClientGeolocationCancellationListener() {
                                    @Override
                                    public void onGeolocationCancellationFinished(boolean isSucceeded, String message) {
                                        // The event is emitted before the promise resolves, so JS
                                        // listeners and the awaiting caller both learn the
                                        // outcome.
                                        sendGeolocationCancellationFinished(isSucceeded, message);
                                        promise.resolve("CancelCurrentGeolocation finished with result: " + isSucceeded);
                                    }
                                });
                            } else {
                                sendGeolocationCancellationFinished(false, "No request to cancel");
                                promise.reject(Error.UNEXPECTED.toString(), "No request to cancel");
                            }
                        } catch(Exception e) {
                            if (e instanceof VelveTecClientException) {
                                final Error error = ((VelveTecClientException) e).getCode();
                                promise.reject(error.toString(), error.getMessage());
                            } else {
                                promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                            }
                        }
                    }
                });
    }

    // Returns true when system location setting is enabled
    @ReactMethod
    public void isLocationServiceSettingEnable(final Promise promise) {

        // Unlike the client-backed methods, this one works before any init call.
        Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the system setting directly and needs no VelveTec client.
                    boolean isEnable = RNVelveTecLocationServiceSettingHelper.isLocationServiceSettingEnable(currentActivity);
                    promise.resolve(isEnable);
                }
                catch(Exception exception) {
                    if (exception instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) exception).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), exception.getMessage());
                    }
                }
            }
        });
    }

    /**
     * If location is already on, it resolves true at once. Otherwise it reads the popup options,
     * stores the promise and shows the popup; the promise is then settled only by onHostResume
     * with the rechecked setting. A null data map throws inside the try and rejects as UNEXPECTED.
     */
    @ReactMethod
    public void requestLocationServiceSetting(final ReadableMap data, final Promise promise) {

        final Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isAlreadyEnable = RNVelveTecLocationServiceSettingHelper.isLocationServiceSettingEnable(currentActivity);

                    if(isAlreadyEnable) {
                        promise.resolve(true);
                    }
                    else {
                        // Both options are optional: no explanation dialog and no custom text
                        // unless the caller provides them.
                        boolean showExplanationDialog = getBooleanFromReadableMap(data, "show_explanation_dialog", false, false);
                        String explanationContentDialog = getStringFromReadableMap(data, "explanation_content_dialog", null, false);

                        // Stored before the popup is shown, so the resume that follows the user's
                        // return finds it.
                        onRequestLocationServiceSettingPromise = promise;
                        RNVelveTecLocationServiceSettingHelper.showPopupEnableLocationServiceSetting(currentActivity, ENABLE_LOCATION_SERVICE_SETTING_REQUEST_CODE, showExplanationDialog, explanationContentDialog);
                    }
                }
                catch(Exception exception) {
                    if (exception instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) exception).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), exception.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Rejects when no client exists, rather than resolving a default. Otherwise it resolves the
     * drift as a decimal string, for example 1500 becomes "1500".
     */
    @ReactMethod
    public void getTimeDrift(final Promise promise) {
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mVelveTecClient == null) {
                        promise.reject(Error.UNEXPECTED.toString(), NULL_VELVETEC_INSTANCE_ON_GET_TIME_DRIFT_ERROR_MESSAGE);
                        return;
                    }

                    long timeDrift = mVelveTecClient.getTimeDrift();

                    // Sending the long as a string lets it reach JS without passing through a
                    // double.
                    promise.resolve(""+timeDrift);

                } catch (Exception e) {
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Resolves the network time as a string of epoch milliseconds; for example, a Date whose
     * getTime() is 1000 resolves as "1000". A null Date from the client resolves null, and a
     * missing client rejects.
     */
    @ReactMethod
    public void getCurrentNetworkTime(final Promise promise) {
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mVelveTecClient == null) {
                        promise.reject(Error.UNEXPECTED.toString(), NULL_VELVETEC_INSTANCE_ON_GET_CURRENT_NETWORK_TIME_ERROR_MESSAGE);
                        return;
                    }

                    Date now = mVelveTecClient.getCurrentNetworkTime();

                    if(now == null) {
                        promise.resolve(null);
                    }
                    else {
                        promise.resolve(""+ now.getTime());
                    }
                } catch (Exception e) {
                    if (e instanceof VelveTecClientException) {
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    } else {
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Requires a client from an earlier init call. Once registered, each SDK track-activity
     * callback reaches JS as onTrackActivityEvent.
     */
    @ReactMethod
    public void setOnTrackActivityListener(final Promise promise){
        Activity activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(Error.UNEXPECTED.toString(), NULL_ACTIVITY_ERROR_MESSAGE);
            return;
        }

        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    if(mVelveTecClient == null) {
                        promise.reject(Error.UNEXPECTED.toString(), NULL_VELVETEC_INSTANCE_ON_TRACK_ACTIVITY_ERROR_MESSAGE);
                        return;
                    }
                    mVelveTecClient.setTrackActivityListener(RNVelveTecSdkWrapperModule.this);
                    promise.resolve("onTrackActivity listener registered successfully");
                }catch(Exception e){
                    if(e instanceof VelveTecClientException){
                        final Error error = ((VelveTecClientException) e).getCode();
                        promise.reject(error.toString(), error.getMessage());
                    }else{
                        promise.reject(Error.UNEXPECTED.toString(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Forwards the SDK callback straight to JS with no payload.
     */
    @Override
    public void onTrackActivity() {
        sendTrackActivityEvent();
    }

    private void sendTrackActivityEvent() {
        // The map is empty; the event's arrival is the whole signal.
        final WritableMap params = Arguments.createMap();
        emitEvent(params, VELVETEC_TRACK_ACTIVITY_EVENT);
    }

    // From LifecycleEventListener
    @Override
    public void onHostResume() {
        // Runs on every resume, so any resume after the popup settles the promise with the current
        // setting, whether or not the user changed it. Clearing the field stops later resumes from
        // resolving it again. Without an activity, it is left pending for a later resume.
        if(onRequestLocationServiceSettingPromise != null && getCurrentActivity() != null) {
            boolean isEnable = RNVelveTecLocationServiceSettingHelper.isLocationServiceSettingEnable(getCurrentActivity());
            onRequestLocationServiceSettingPromise.resolve(isEnable);
            onRequestLocationServiceSettingPromise = null;
        }
    }

    /**
     * Required by LifecycleEventListener; nothing in this module reacts to pause.
     */
    @Override
    public void onHostPause() {

    }

    /**
     * Required by LifecycleEventListener; nothing in this module reacts to destroy.
     */
    @Override
    public void onHostDestroy() {

    }

    /// From VelveTecClientListener
    @Override
    public void onGeolocationAvailable(final String geolocationContent) {
        // The SDK's content string is forwarded unparsed under "data".
        sendGeoLocationAvaiable(geolocationContent);
    }

    /**
     * Geolocation failures share the onVelveTecError event with setup errors caught in
     * requestGeolocation, startUpdating and stopUpdating.
     */
    @Override
    public void onGeolocationFailed(Error errorCode, String errorMessage) {
        sendErrorMessage(errorCode, errorMessage);
    }

    /// From VelveTecClientDeviceConfigListener
    @Override
    public boolean onLocationServicesDisabled(final Set<IVelveTecClient.LocationServiceType> disabled) {
        // Returns the "cancel_if_ls_disabled" flag read by the latest initVelveTecClient call. It
        // stays false until that runs, and initVelveTecClientMyIP never changes it.
        return mDisallowGeolocation;
    }

    /**
     * Builds the one-key payload for onGeolocationAvailable.
     */
    private void sendGeoLocationAvaiable(String geolocationContent) {
        final WritableMap params = Arguments.createMap();
        params.putString("data", geolocationContent);
        
        emitEvent(params, VELVETEC_GEOLOCATION_AVAILABLE_EVENT);
    }

    /**
     * errorCode is dereferenced for both its numeric code and its retry flag, so every caller has
     * to pass a non-null Error. The message comes from the caller, not from errorCode.
     */
    private void sendErrorMessage(Error errorCode, String errorMessage) {
        final WritableMap params = Arguments.createMap();
        params.putInt("code", errorCode.getCode());
        params.putString("message", errorMessage);
        params.putBoolean("isNeedRetry", errorCode.isNeedRetry());

        emitEvent(params, VELVETEC_ERROR_EVENT);
    }

    /**
     * Same shape as the error payload but without "isNeedRetry".
     */
    private void sendStopUpdatingMessage(Error errorCode, String errorMessage) {
        final WritableMap params = Arguments.createMap();
        params.putInt("code", errorCode.getCode());
        params.putString("message", errorMessage);

        emitEvent(params, VELVETEC_GEOLOCATION_STOPPED_UPDATING_EVENT);
    }

    /**
     * Both Bluetooth callbacks share this event; JS tells them apart by the numeric code.
     */
    private void sendBluetoothErrorMessage(int errorCode, String errorMessage) {
        final WritableMap params = Arguments.createMap();
        params.putInt("code", errorCode);
        params.putString("message", errorMessage);

        emitEvent(params, VELVETEC_GEOLOCATION_BLUETOOTH_ERROR_EVENT);
    }

    /**
     * The "isCancelled" key carries the cancellation listener's isSucceeded value, or false when
     * there was no client.
     */
    private void sendGeolocationCancellationFinished(boolean isCancelled, String description) {
        final WritableMap params = Arguments.createMap();
        params.putBoolean("isCancelled", isCancelled);
        params.putString("description", description);
        emitEvent(params, VELVETEC_GEOLOCATION_CANCELLATION_FINISHED_EVENT);
    }

    /**
     * The second argument is the event name JS subscribes to through the native app event emitter;
     * emission goes through the context captured in the constructor.
     */
    private void emitEvent(final WritableMap params, final String methodName){
        mReactContext.getJSModule(RCTNativeAppEventEmitter.class)
        .emit(methodName, params);
    }

    ///From VelveTecClientBluetoothListener
    @Override
    public void onBluetoothDisable(String message) {
        // Mapped to the numeric code of Error.DISABLED_BLUETOOTH; the SDK's message is passed
        // through.
        sendBluetoothErrorMessage(Error.DISABLED_BLUETOOTH.getCode(), message);
    }

    @Override
    public void onBluetoothPermissionNotGranted(String message) {
        // Mapped to the numeric code of Error.BLUETOOTH_PERMISSIONS_NOT_GRANTED on the same event
        // as the disabled case.
        sendBluetoothErrorMessage(Error.BLUETOOTH_PERMISSIONS_NOT_GRANTED.getCode(), message);
    }
}
