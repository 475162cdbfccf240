/*
 * Static fan-out of log messages to registered sinks; log always sends INFO with no sub-tag or
 * throwable, and with no sinks a message goes nowhere.
 */
package pl.zenteno.pierdofon;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each message to every added sink.
 */
public final class Logger {
  /**
   * Copy-on-write, so log iterates a snapshot while sinks may be added from another thread.
   */
  private static final List<LogSink> sinks = new CopyOnWriteArrayList<>();

  public abstract static class LogSink {
    public abstract void log(int level, String subTag, String message, Throwable t);
  }

  public static void addSink(LogSink sink) {
    sinks.add(sink);
  }

  public static void log(String message) {
    for (LogSink sink : sinks) {
      sink.log(Log.INFO, null, message, null);
    }
  }
}
