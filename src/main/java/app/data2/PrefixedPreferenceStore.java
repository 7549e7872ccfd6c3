/*
 * Namespaces preference keys as prefix, underscore, name, e.g. "user_theme".
 */
package app.data2;

public class PrefixedPreferenceStore
extends PreferenceStore
{

private final String prefix;

public PrefixedPreferenceStore( String prefix )
{
  super();
  this.prefix = prefix;
}

@Override
protected String getStorageKey( String name )
{
  return prefix+"_"+name;
}

}
