/*
 * Shows a fallback error screen whose single button returns to the app's start activity, and the
 * back key does the same. Before inflating the layout it may lock landscape, records the error
 * time in the user session, removes the title bar and turns off closing on outside touch. An
 * intent carrying the service-unavailable action then replaces the default message and button
 * text.
 */
package com.talronor.erpxt.base.ui.exceptions;

import app.session.UserSession;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.resources4.ResourceIds;
import app.ui.binding2.ButtonLabelBinding;
import app.activity.BaseApplication;
import util.StringChecks;

import com.talronor.erpxt.base.ui.base.activities.PermissionBaseActivity;

public class UnhandledExceptionActivity extends PermissionBaseActivity {

    private Button actionButton;
    private TextView messageView;

    private void inflateLayout() {
        ButtonLabelBinding binder = ButtonLabelBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        actionButton = binder.actionButton;
        messageView = binder.summaryText;

        actionButton.setOnClickListener(view -> onActionClicked(view));
    }

    private void onActionClicked(View view) {
        navigateToStart();
    }

    /**
     * Needs the views that inflateLayout sets, which is why onCreate calls it only after
     * inflating.
     */
    private void showUnavailableMessage() {
        messageView.setText(ResourceIds.service_unavailable_message);
        actionButton.setText(ResourceIds.service_unavailable_button);
    }

    protected void navigateToStart() {
        Intent intent = new Intent(getApplicationContext(), BaseApplication.getActivityClass());
        // CLEAR_TOP with SINGLE_TOP reuses a start activity already in the task and closes
        // everything above it, instead of stacking a new copy on top of this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        navigateToStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is requested only when the application reports it is locked; otherwise
        // orientation is left as it was.
        if (BaseApplication.isLocked()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        UserSession.saveErrorTime();
        // The title feature has to be requested before inflateLayout calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFinishOnTouchOutside(false);

        inflateLayout();

        final String action = getIntent().getAction();
        if (StringChecks.isEqual(action, "com.talronor.erpxt.SERVICE_UNAVAILABLE")) {
            showUnavailableMessage();
        }
    }
}
