/*
 * Wraps one string and hands it back unchanged as the RidProvider rid.
 */
package app.binding;

import sso.client.RidProvider;

public class LabelValue implements RidProvider
{
  private final String text;

  public LabelValue(String text)
  {
    this.text = text;
  }

  @Override
  public String getRid()
  {
    return text;
  }
}
