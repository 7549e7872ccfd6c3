/*
 * Brings up the packaged app against a local backend and captures its first screen. startServer
 * runs once before start and sets the server, SSO and reachability-host system properties from the
 * running backend. The static server field carries that backend into start, which uses it only to
 * print its base URL.
 */
package com.talronor.erpxt.mbr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.BackendStandIn;

/**
 * The README's start command (not one of the tests: surefire runs it only when named with -Dtest=AppStart).
 * Starts the backend stand-in, then the app under Robolectric from its manifest, opens the launcher activity and
 * saves a PNG of its screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from the standin.port system property, and is 0 when that property is
        // unset.
        server = BackendStandIn.start(Integer.getInteger("standin.port", 0));
        System.setProperty("mbr.server.url", server.baseUrl());
        System.setProperty("mbr.sso.url", server.ssoBaseUrl());
        // Only the host part of the base URL is kept, parsed with android.net.Uri.
        System.setProperty("mbr.reachability.host", android.net.Uri.parse(server.baseUrl()).getHost());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity. That class is loaded by name
        // and narrowed to Activity before it is built with the same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Running the main looper's pending tasks lets work posted during setup finish before the
        // window is drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under target in the working directory.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; screen saved to " + png.getAbsolutePath()
                + "; stand-in at " + server.baseUrl());
    }
}
