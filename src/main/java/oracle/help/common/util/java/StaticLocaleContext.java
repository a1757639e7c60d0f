/*
 * Reads the JVM default locale afresh on every call.
 */
package oracle.help.common.util.java;

import java.util.Locale;

/**
 * The locale that the help labels use.
 */
public final class StaticLocaleContext
{
  public static Locale getLocale()
  {
    return Locale.getDefault();
  }
}
