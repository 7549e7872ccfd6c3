/*
 * Shows the email confirmation screen. Logout and back both return to the app's start activity,
 * closing the activities above it and passing a logout flag and the email this screen was opened
 * with, then finish this screen.
 */
package com.talronor.erpxt.base.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseApplication;

import app.resources4.ColorIds;
import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

public class EmailConfirmationActivity extends OpBaseActivity {

    private String email = "";

    private void onLogoutClicked(View view){
        logout();
    }

    private void returnToLogin(){
        Intent intent = new Intent(this, BaseApplication.getActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Logout", true);
        intent.putExtra("Email", this.email);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnToLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ColorIds.activity_email_confirmation);
        findViewById(StringIds.logout_button).setOnClickListener(view -> onLogoutClicked(view));
        // getStringExtra gives null when the extra is missing, which replaces the empty default.
        this.email = getIntent().getStringExtra("Email");
    }

    public void logout() {
        returnToLogin();
    }

}
