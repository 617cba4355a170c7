/*
 * Base for models that POST through the shared HTTPServer and turn a successful reply into an
 * object. When the JSON "status" is 200, Gson parses the body's "data" into the result class. It
 * then calls onHTTPSuccess, onHTTPSuccessRealData and the listener's onSuccess, in that order. Any
 * other status calls onHTTPFail, then the listener's onFail. Subclasses supply the default result
 * class through createResuleClass and a URL prefix through getDomain.
 */
package tc.wo.mbseo.pione.models;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.pione.https.HTTPServer;
import tc.wo.mbseo.pione.utils.DeviceUtil;

public abstract class HttpModel extends BaseModelImpl {


    /**
     * No-op listener for callers that override only one of the two callbacks.
     */
    public static class SimpleOnHTTPListener implements OnHTTPListener {

        @Override
        public void onSuccess(Object data) {

        }

        @Override
        public void onFail(int status) {

        }
    }

    public interface OnHTTPListener {
        void onSuccess(Object data);
        void onFail(int status);
    }

    protected void post(Context context, String url, RequestParams values, final OnHTTPListener onHTTPListener) {
        post(context, url, values, onHTTPListener, createResuleClass());
    }
    protected abstract Class createResuleClass();

    protected void post(Context context, String url, RequestParams values, final OnHTTPListener onHTTPListener, final Class resultClass) {

        // A null params object is replaced with an empty RequestParams before posting.
        if (values == null) {
            values = new RequestParams();
        }
        post(context, url, values, new HTTPServer.HttpServerResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                if (statusCode == 200) {
                    Gson gson = new GsonBuilder().create();
                    try {
                        // getString coerces the "data" value to JSON text, so either an object or
                        // an array can be parsed. A missing "data" key throws JSONException, and
                        // then none of the success callbacks run.
                        Object object = gson.fromJson(result.getString("data"), resultClass);
                        HttpModel.this.onHTTPSuccess(object);
                        HttpModel.this.onHTTPSuccessRealData(result);
                        if (onHTTPListener != null) {
                            onHTTPListener.onSuccess(object);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    onHTTPFail(statusCode);
                    if (onHTTPListener != null) {
                        onHTTPListener.onFail(statusCode);
                    }

                }
            }
        });
    }

    protected void onHTTPSuccess(Object object) {

    }

    protected void onHTTPSuccessRealData(JSONObject result) {

    }

    protected void onHTTPFail(int statusCode) {

    }

    protected String getDomain() {

        return "";
    }

    /**
     * The final URL is HTTPServer's domain, then getDomain(), then url, and the request is always
     * sent asynchronously.
     */
    protected void post(Context context, String url, RequestParams values, HTTPServer.HttpServerResponseHandler responseHandler) {
        HTTPServer.getInstance().post(context, getDomain() + url, values, responseHandler);
    }

    /**
     * Thin wrapper over DeviceUtil.getAndroidID for subclasses.
     */
    protected String getAndroidId(Context context) {
        return DeviceUtil.getAndroidID(context);
    }
}
