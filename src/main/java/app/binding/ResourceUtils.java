/*
 * Reads strings, drawables, colours, plural strings and reflected int fields from Android
 * resources. Helpers that take no context use BaseApplication's application context. Helpers that
 * take a caller context return "" when that context is null.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.resources4.ResourceIds;

/** Static helpers for reading value resources, mostly through the application context. */
public class ResourceUtils
{
  public static String getFormattedString(Context ctx, int resourceId, Object... vars)
  {
    return ctx == null ? "" : ctx.getResources().getString(resourceId, vars);
  }

  public static String getStringOrEmpty(Context ctx, int resourceId)
  {
    // Android never assigns resource id 0, so this returns "" rather than letting getString throw.
    if( resourceId == 0 )
      return "";
    return ctx == null ? "" : ctx.getResources().getString(resourceId);
  }

  public static String getResourceString(Integer resourceId)
  {
    if( resourceId == null )
      return "";
    if( resourceId == 0 )
      return "";
    return BaseApplication.getAppContext().getResources().getString(resourceId);
  }

  public static Drawable getDrawableById(int id)
  {
    return ContextCompat.getDrawable(BaseApplication.getAppContext(), id);
  }

  public static int getColorValue(int colorResourceId)
  {
    return BaseApplication.getAppContext().getResources().getColor(colorResourceId);
  }

  /**
   * Reads a public static int field by name through reflection; if the lookup or the read fails,
   * the exception is logged and 0 is returned.
   */
  public static int getStaticIntField(String fieldName, Class<?> holderClass)
  {
    int resId = 0;
    try
    {
      Field field = holderClass.getField(fieldName);
      try
      {
        resId = field.getInt(null);
      }
      catch( Exception ex )
      {
        AppLog.logException(ex);
      }
    }
    catch( Exception ex )
    {
      AppLog.logException(ex);
    }
    return resId;
  }

  public static String getPluralString(int resourceId, int quantity, Object... argsOnly)
  {
    return BaseApplication.getAppContext().getResources().getQuantityString(resourceId, quantity, argsOnly);
  }

  public static int getIconResId()
  {
    // Returns the Polish icon unless the locale is French or German, which use the foreign icon.
    int result = ResourceIds.app_icon_pl;
    if (LocaleChecks.isFrench() || LocaleChecks.isGerman())
      return ResourceIds.app_icon_foreign;
    return result;
  }
}
