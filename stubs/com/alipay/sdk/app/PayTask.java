package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Alipay's PayTask (com.alipay.sdk.app), the billing client that would hand the
 * signed order to Alipay's servers. This machine must not contact them, so this stand-in never
 * contacts anything and always answers unpaid: resultStatus "6001" (the user cancelled), never
 * the paid status "9000".
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "unpaid: no Alipay here");
        result.put("result", "");
        return result;
    }
}
