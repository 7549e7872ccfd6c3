/*
 * Starts the given activity as the root of a fresh task, marked with a Logout extra, then clears
 * the app state's client map.
 */
package app.binding;

import android.content.Context;
import android.content.Intent;

import app.session.AppState;

public class LogoutNavigator
{
  public void logoutAndRestart(Context ctx, Class<?> nextActivity)
  {
    Intent homeIntent = new Intent(ctx, nextActivity);
    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    homeIntent.putExtra("Logout", true);
    ctx.startActivity(homeIntent);
    AppState.clearClientMap();
  }
}
