/*
 * Wraps the loopj async and sync HTTP clients to POST form parameters to a domain prefix plus url.
 * JSON responses go to a single-method callback. getInstance lazily creates a shared instance,
 * though the public constructor allows others. The callback's statusCode is the numeric "status"
 * field of the JSON body, not the HTTP status. On failure no callback runs, and an Activity
 * context is finished instead.
 */
package tc.wo.mbseo.pione.https;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class HTTPServer {
    public AsyncHttpClient asyncHttpClient = null;

    private SyncHttpClient syncHttpClient = null;

    public interface HttpServerResponseHandler {
        void onSuccess(int statusCode, JSONObject response);
    }
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static HTTPServer getInstance() {
        if (instance == null) {
            instance = new HTTPServer();
        }
        return instance;
    }

    private static HTTPServer instance = null;

    /**
     * Prepended unchanged to every url; it is empty by default, so each url must then be complete
     * on its own.
     */
    private String domain = "";
    public HTTPServer() {
        asyncHttpClient = new AsyncHttpClient();
        syncHttpClient = new SyncHttpClient();
    }

    public void setDomain(String domain) {
        // A null domain is ignored and the previous prefix is kept.
        if (domain != null) {
            this.domain = domain;
        }
    }

    public void post(Context context, String url, RequestParams values, final HttpServerResponseHandler responseHandler) {
        post(context, url, values, responseHandler, true);
    }

    /**
     * Uses SyncHttpClient, which blocks the calling thread until the response has been handled.
     */
    public void syncPost(Context context, String url, RequestParams values, final HttpServerResponseHandler responseHandler) {
        post(context, url, values, responseHandler, false);
    }

    protected void post(final Context context, String url, RequestParams values, final HttpServerResponseHandler responseHandler, boolean isASync) {
        AsyncHttpClient client = isASync ? asyncHttpClient : syncHttpClient;
        Log.d("##http /", "httpServer : " + domain + url);
        if (values != null) {
            Log.d("##http /", "httpServer_values : " + values.toString());
        }
        client.post(context, domain + url, values, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("##http /", "httpServer_result : " + response.toString());
                try {
                    if (responseHandler != null) {
                        // Passes the body's "status" integer, so {"status":200,...} gives 200. A
                        // body without it throws JSONException, which is printed, and the handler
                        // is not called.
                        responseHandler.onSuccess(response.getInt("status"), response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject org) {
                // Failures never reach the handler; an Activity context is closed, and other
                // contexts get no signal.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

        });
    }
}
