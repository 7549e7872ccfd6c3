/*
 * Reads and writes named values in the app's default SharedPreferences, storing every value as a
 * string: objects as Base64 of Java serialization, booleans as "true" or "false". Each name passes
 * through getStorageKey before reaching storage, and the base version throws, so a subclass such
 * as PrefixedPreferenceStore has to supply the key. Read methods fall back to the caller's default
 * when a value is missing, empty or cannot be decoded.
 */
package app.data2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import app.activity.AppLog;
import app.activity.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PreferenceStore {

private Boolean dirty;

public PreferenceStore()
{}

private SharedPreferences getStorage()
{
  return PreferenceManager.getDefaultSharedPreferences( BaseApplication.getAppContext() );
}

private String getRawString( String name, String defaultValue )
{
  SharedPreferences sp = getStorage();
  return sp.getString( getStorageKey(name), defaultValue );
}

private String serializeValue( Serializable object )
{
  String serializedString = "";
  // A null object is stored as an empty string, which getObject later reads as absent and answers
  // with the default.
  if ( object==null )
    return serializedString;

  try {
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    ObjectOutputStream so = new ObjectOutputStream(bo);
    so.writeObject(object);
    so.close();
    byte[] bytes = bo.toByteArray();
    // Base64.DEFAULT adds line breaks to long output; decoding with the same flag accepts them.
    serializedString = Base64.encodeToString(bytes, Base64.DEFAULT);
  } catch (IOException e) {
    // On failure the empty string is stored, so the value reads back as missing.
    AppLog.logWithException("UserSettingsService::objectToString", e);
  }
  return serializedString;
}

private void putRawString( String name, String stringValue )
{
  SharedPreferences sp = getStorage();
  SharedPreferences.Editor editor = sp.edit();
  editor.putString( getStorageKey(name), stringValue );
  // apply updates the in-memory preferences at once and writes to disk in the background, so a
  // read right after sees the new value.
  editor.apply();
}

private Serializable deserializeValue( String serializedString )
{
  if ( serializedString==null )
    return null;
  if ( serializedString.isEmpty() )
    return null;

  // Malformed Base64 makes decode throw IllegalArgumentException, which reaches the caller;
  // stream, class and cast errors below are logged and give null.
  byte[] bytes = Base64.decode(serializedString, Base64.DEFAULT);
  Serializable object = null;
  try {
    ObjectInputStream si = new ObjectInputStream(new ByteArrayInputStream(bytes));
    object = (Serializable) si.readObject();
  } catch (IOException e) {
    AppLog.logWithException("UserSettingsService::stringToObject: "+serializedString, e);
  } catch (ClassNotFoundException e) {
    AppLog.logWithException("UserSettingsService::stringToObject: "+serializedString, e);
  } catch (ClassCastException e) {
    AppLog.logWithException("UserSettingsService::stringToObject: "+serializedString, e);
  }
  return object;
}

protected String getStorageKey( String name )
{
  throw null;
}

public Serializable getObject( String name, Serializable defaultValue )
{
  Serializable value = deserializeValue(getRawString(name, ""));
  if ( value==null )
    return defaultValue;

  return value;
}

public String getString( String name, String defaultValue ) {
  return getRawString( name, defaultValue );
}

public Boolean getBoolean( String name, Boolean defaultValue ) {
  try {
    // An absent key returns the default as text for parsing; a null default becomes the text
    // "null", which parses to false.
    String stringValue = getRawString( name, String.valueOf(defaultValue) );
    if ( stringValue==null )
      return defaultValue;
    if ( stringValue.length()==0 )
      return defaultValue;

    // parseBoolean is true only for "true" in any letter case; any other text, such as a
    // serialized object, gives false.
    return Boolean.parseBoolean(stringValue);
  } catch ( NumberFormatException e ) {

    return defaultValue;
  }
}

/**
 * Stores an empty string instead of deleting the key. getObject and getBoolean read that as
 * absent, but getString returns the empty string.
 */
public void removeValue( String name ) {
  putRawString( name, "" );
}

public void putObject( String name, Serializable object ) {
  putRawString( name, serializeValue(object) );
  dirty = true;
}

public void putString( String name, String value ) {
  putRawString( name, value );
  dirty = true;
}

public void putBoolean( String name, boolean value ) {
  putRawString( name, String.valueOf(value) );
  dirty = true;
}

}
