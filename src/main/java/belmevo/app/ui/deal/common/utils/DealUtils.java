/*
 * Maps API error codes to user-facing text and builds banner and logo image URLs for deal screens.
 */
package belmevo.app.ui.deal.common.utils;

import android.text.TextUtils;

import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.ui.deal.common.di.DealContext;

public class DealUtils {

    public static String getErrorMessage(ApiResponse response) {
        final int code = response.getCode();
        switch (code) {
            // -10000 is the code DealListLoader reports for transport failures.
            case -10000:
                return DefaultStrings.networkError.getValue();
            case -16010103:
                // The message template for this code gets 20 put in place of its {0} placeholder.
                return ErrorStrings.messages.lookup(String.valueOf(-16010103)).replace("{0}", String.valueOf(20));
            default:
                // Fallback order: first a message for the code from the DealContext event bus,
                // then the server message, then the bare code; code 5 with neither gives Error
                // Code:5.
                String msg = DealContext.getInstance().getEventBus().getMessage(code);
                if (!TextUtils.isEmpty(msg)) {
                    return msg;
                }
                if (!TextUtils.isEmpty(response.getMessage())) {
                    return response.getMessage();
                }
                return "Error Code:" + code;
        }
    }

    public static String getErrorMessage(int code, String message) {
        return DealUtils.getErrorMessage(new ApiResponse(code, message));
    }

    public static String getBannerUrl(String imgid) {
        // Small screens get the 1125x375 banner variant, all others 2208x480.
        return "https://res.shipping.example/res/deals/banner/" + (AppContext.isSmallScreen() ? "1125x375" : "2208x480") + "/" + imgid + ".png";
    }

    public static String getLogoUrl(String logoId, String version) {
        return "https://res.shipping.example/res/deals/logo/280x60/" + logoId + ".png?v=" + version;
    }

}
