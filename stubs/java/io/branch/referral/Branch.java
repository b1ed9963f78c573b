// Stand-in for the Branch deep-link SDK's session entry point.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A session's referring parameters are the query parameters of the link that opened the app.
 */
public class Branch {
    private static Branch instance;

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public void initSession(BranchReferralInitListener listener, Uri data, Activity activity) {
        Map<String, String> params = new HashMap<>();
        if (data != null && data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        }
        // Answered at once from the link's query, unlike Branch, which asks its servers and
        // answers later.
        listener.onInitFinished(new JSONObject(params), null);
    }

    public interface BranchReferralInitListener {

        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
