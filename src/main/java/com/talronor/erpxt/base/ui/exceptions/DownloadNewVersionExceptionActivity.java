/*
 * Blocks the app behind a screen that only leads to this package's store listing: the market icon
 * and the back key both call openMarket, and touching outside does not dismiss it. On creation it
 * records the error time in the user session, removes the title bar, sets the layout and wires the
 * icon.
 */
package com.talronor.erpxt.base.ui.exceptions;

import app.session.UserSession;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.resources4.ColorIds;
import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.base.activities.PermissionBaseActivity;

public class DownloadNewVersionExceptionActivity extends PermissionBaseActivity {

    ImageView marketIcon;

    /**
     * Checks whether any installed activity can handle a view intent for the market: link. If one
     * can, it returns that link; otherwise it returns the https listing link for the same package.
     */
    private String buildMarketUrl() {
        final String appPackageName = getApplicationInfo().packageName;
        String url;
        PackageManager packageManager = getApplicationContext().getPackageManager();
        Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
        if (marketIntent.resolveActivity(packageManager) != null) {
            url = "market://details?id=" + appPackageName;
        } else {
            url = "https://play.google.com/store/apps/details?id=" + appPackageName;
        }
        return url;
    }

    private void onMarketClicked(View view) {
        openMarket();
    }

    protected void openMarket() {
        final String appPackageName = getPackageName();
        buildMarketUrl();

        try {
            // If no installed app handles the market: scheme, startActivity throws
            // ActivityNotFoundException and the catch opens the https listing instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Does not call super, so back opens the store again rather than closing this screen.
     */
    @Override
    public void onBackPressed() {
        openMarket();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserSession.saveErrorTime();

        // requestWindowFeature must run before setContentView, so the layout is set only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFinishOnTouchOutside(false);
        setContentView(ColorIds.activity_download_new_version);
        marketIcon = findViewById(StringIds.market_icon);
        marketIcon.setOnClickListener(view -> onMarketClicked(view));
    }

}
