/*
 * Writes a signed millisecond duration into the shared static buffer as units such as +1h2m3s4ms
 * and returns how many chars were written. Every call overwrites that buffer, so a caller must
 * read it before the next call.
 */
package util.core;

public final class DurationFormatter {

  public static final Object LOCK = new Object();

  public static char[] buffer = new char[24];

  public static int formatDuration(long dp) {
    final char sign;
    int startIndex, p, days, hours, minutes, seconds, millies, index = 0;
    boolean append;
    if (buffer.length < 0) {
      buffer = new char[0];
    }
    char[] buf = buffer;
    // Zero gives just "0" with no sign or unit, and the method returns 1.
    if (dp == 0) {
      buf[index++] = '0';
      return index;
    }
    if (dp > 0) {
      sign = '+';
    } else {
      dp = -dp;
      sign = '-';
    }

    // Milliseconds come from the remainder, and whole seconds are then split into days, hours and
    // minutes, each removed before the next.
    millies = (int) (dp % 1000);
    int dsec = (int) Math.floor(dp / 1000);
    days = 0;
    hours = 0;
    minutes = 0;

    if (dsec >= 60 * 60 * 24) {
      days = dsec / (60 * 60 * 24);
      dsec -= days * 60 * 60 * 24;
    }
    if (dsec >= 60 * 60) {
      hours = dsec / (60 * 60);
      dsec -= hours * 60 * 60;
    }
    if (dsec >= 60) {
      minutes = dsec / 60;
      dsec -= minutes * 60;
    }
    seconds = dsec;

    buf[index++] = sign;

    startIndex = index;
    p = index;

    append = false;
    // For example, 3723004 ms has 4 ms and 3723 s, which is 1 hour, 2 minutes and 3 seconds. Days
    // write nothing, "1h2m3s4ms" follows the sign, and the method returns 10.
    index = appendUnit(buf, days, 'd', p, append, 0);
    // Check if a day was appended.
    append = (index != startIndex);

    p = index;
    index = appendUnit(buf, hours, 'h', p, append, 0);
    // Once a larger unit has been written, the smaller ones are written too, even when zero.
    if (index != p) {
      append = true;
    }

    p = index;
    index = appendUnit(buf, minutes, 'm', p, append, 0);
    // Check if a minute was appended.
    if (index != p) {
      append = true;
    }

    p = index;
    index = appendUnit(buf, seconds, 's', p, append, 0);

    p = index;
    // Milliseconds are always written, even when zero, so 60000 gives +1m0s0ms.
    index = appendUnit(buf, millies, 'm', p, true, 0);
    // Milliseconds end in "ms".
    buf[index++] = 's';

    return index;
  }

  public static int appendUnit(
      char[] buf,
      int t,
      char unit,
      int index,
      boolean appendZeroDigit,
      int frieadLen)
  {
    // Writes nothing when appendZeroDigit is false and t is 0; otherwise it writes up to three
    // digits and then the unit.
    if (appendZeroDigit || t > 0) {
      int p = index;
      if ((appendZeroDigit && frieadLen >= 3) || t > 99) {
        int f = t / 100;
        buf[index++] = (char) (f + 48);
        t -= f * 100;
      }
      // Once a hundreds digit is written the tens digit is forced, so 105 stays 105 rather than
      // becoming 15.
      if ((appendZeroDigit && frieadLen >= 2) || t > 9 || p != index) {
        int f = t / 10;
        buf[index++] = (char) (f + 48);
        t -= f * 10;
      }
      buf[index++] = (char) (t + 48);
      buf[index++] = unit;
      return index;
    } else {
      return index;
    }
  }
}
