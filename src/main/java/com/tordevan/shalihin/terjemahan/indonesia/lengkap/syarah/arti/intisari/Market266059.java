/*
 * Opens the store page named by the Market266059_sublink string in the store the app runs under.
 * Amazon builds extract a product id and open the amzn link with a web fallback, or show a toast
 * when no id is found. Alternative stores get their link from LinkUtils and nothing opens if it is
 * empty; otherwise a market link with a Play web fallback is opened.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.content.Context;
import android.widget.Toast;

public class Market266059 {

    public Market266059() {
    }

    public void runIntent(Context context) {
        // The resource is read through the application context, while the passed context is still
        // used to open links and show toasts.
        Context appContext = context.getApplicationContext();
        String sublink = appContext.getResources().getString(R.string.Market266059_sublink);
        if (LinkUtils.isAmazonStore()) {
            final String productId = LinkUtils.getAmazonProductId(sublink);
            if (productId.length() > 0) {
                LinkUtils.openMarketLink(context,
                        "amzn://apps/" + productId,
                        "http://www.amazon.com/gp/mas/dl/" + productId);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (LinkUtils.isAlternativeStore()) {
                String link = LinkUtils.getAlternativeStoreLink(context, sublink);
                if (link != null && !link.equals("")) {
                    LinkUtils.openMarketLink(context, link, link);
                }
            } else {
                // details?, developer? and dev? sublinks go under the apps path of the web
                // fallback; any other sublink goes directly under the store path.
                if (sublink.startsWith("details?") || sublink.startsWith("developer?") || sublink.startsWith("dev?")) {
                    LinkUtils.openMarketLink(context,
                            "market://" + sublink,
                            "http://play.google.com/store/apps/" + sublink);
                } else {
                    LinkUtils.openMarketLink(context,
                            "market://" + sublink,
                            "http://play.google.com/store/" + sublink);
                }
            }
        }
    }

}
