/*
 * Routes ad log messages through a java.util.logging logger to Android's logcat. A static block
 * turns the logger off by default, keeps records away from parent handlers and attaches one
 * LogcatHandler; setLevel opens it up. Records that pass both the logger and handler levels are
 * printed only while MopubSdkManager.isDebug is true. Each JUL level maps to a logcat priority,
 * and any throwable's stack trace is added to the message.
 */
package clover.golden.match.redeem.rewards.ads.mopub.util;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;

public class AdLogger {
    private static final Logger logger = Logger.getLogger("com.logger.sdk.ad");
    private static final LogcatHandler handler = new LogcatHandler();
    static {
        // Keeps records from also reaching the root logger's handlers.
        logger.setUseParentHandlers(false);
        // OFF drops every record until setLevel is called; even then the handler's FINE level
        // still discards FINER and FINEST.
        logger.setLevel(Level.OFF);
        handler.setLevel(Level.FINE);
        LogManager.getLogManager().addLogger(logger);
        attachHandler(logger, handler);
    }
    public static void setLevel(Level level) {
        logger.setLevel(level);
    }
    public static void debug(String msg) {
        debug(msg, (Throwable) null);
    }
    public static void info(String msg) {
        info(msg, (Throwable) null);
    }
    public static void debug(String msg, Throwable t) {
        logger.log(Level.FINE, msg, t);
    }
    public static void info(String msg, Throwable t) {
        logger.log(Level.INFO, msg, t);
    }
    /**
     * LogcatHandler does not override equals, so this compares identity and only stops the same
     * handler instance from being added twice.
     */
    private static void attachHandler(Logger log, Handler handler) {
        for (Handler h : log.getHandlers()) {
            if (h.equals(handler))
                return;
        }
        log.addHandler(handler);
    }
    // Handlers
    private static final class LogcatHandler extends Handler {
        private final static Map<Level, Integer> levelPriorities = new HashMap<>(7);
        static {
            levelPriorities.put(Level.FINEST, android.util.Log.VERBOSE);
            levelPriorities.put(Level.FINER, android.util.Log.VERBOSE);
            levelPriorities.put(Level.FINE, android.util.Log.VERBOSE);
            levelPriorities.put(Level.CONFIG, android.util.Log.DEBUG);
            levelPriorities.put(Level.INFO, android.util.Log.INFO);
            levelPriorities.put(Level.WARNING, android.util.Log.WARN);
            levelPriorities.put(Level.SEVERE, android.util.Log.ERROR);
        }
        @Override
        public void publish(LogRecord record) {
            if (!MopubSdkManager.isDebug)
                return;
            if (!isLoggable(record))
                return;
            // Levels outside the map, such as custom ones, fall back to VERBOSE; for example INFO
            // maps to Log.INFO and CONFIG to Log.DEBUG.
            int priority = (levelPriorities.containsKey(record.getLevel()) ? levelPriorities
                    .get(record.getLevel()) : android.util.Log.VERBOSE);
            // getMessage returns the raw text, so any {0}-style parameters are printed
            // unsubstituted.
            final String recordMessage = record.getMessage() + "\n";
            final Throwable throwable = record.getThrown();
            String message = recordMessage + (null != throwable ? android.util.Log.getStackTraceString(throwable) : "");
            android.util.Log.println(priority, "AdLogger", message);
        }
        /**
         * Each record is printed at once, so there is nothing to flush or release.
         */
        @Override
        public void flush() {
        }
        @Override
        public void close() {
        }
    }
}
