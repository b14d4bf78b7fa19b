/*
 * Logs with a per-instance tag and prefixes each message with the calling class, method and line,
 * read from a fresh stack trace. With a Context, info and warn also show a toast, and error shows
 * a dialog on an Activity or a toast otherwise. The stack indexes assume a fixed call depth: the
 * no-tag constructors call getCallerSimpleName directly, and every log method calls buildMessage
 * directly.
 */
package com.taldevex.xbed.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 跟踪日志辅助工具
 */
public class TraceLogger {

    private Context context;
    private String tag;
    private boolean enabled;

    /**
     * Index into a new Exception's stack: 0 is the getter, 1 buildMessage, 2 the log method, 3 its
     * caller. Adding a wrapper method shifts every result.
     */
    private static int stackDepth = 3;

    public TraceLogger() {
        this.context = null;
        this.tag = getCallerSimpleName();
        this.enabled = true;
    }

    public TraceLogger(String tag) {
        this(null, tag);
    }

    public TraceLogger(Context context) {
        this.context = context;
        this.tag = getCallerSimpleName();
        this.enabled = true;
    }

    public TraceLogger(Context context, String tag) {
        this(context, tag, true);
    }

    public TraceLogger(Context context, String tag, boolean enabled) {
        this.context = context;
        this.tag = tag;
        this.enabled = enabled;
    }

    private String getCallerSimpleName() {
        // Called from a constructor, so index 2 is the code that wrote new TraceLogger(); "[.]" is
        // a literal dot for split's regex, and an inner class keeps its $ suffix.
        StackTraceElement ste = new Exception().getStackTrace()[stackDepth - 1];
        String[] array = ste.getClassName().split("[.]");
        return array[array.length - 1];
    }

    /**
     * Each getter captures its own stack, so every message costs three traces.
     */
    private String getCallerClassName() {
        StackTraceElement ste = new Exception().getStackTrace()[stackDepth];
        return ste.getClassName();
    }

    private String getCallerMethodName() {
        StackTraceElement ste = new Exception().getStackTrace()[stackDepth];
        return ste.getMethodName();
    }

    private int getCallerLineNumber() {
        StackTraceElement ste = new Exception().getStackTrace()[stackDepth];
        return ste.getLineNumber();
    }

    /**
     * Gives e.g. "<com.example.Foo#onCreate:42> id=5" for debug("id=", 5); args are joined with no
     * separator and null prints as "null".
     */
    private String buildMessage(Object... args) {
        StringBuilder sb = new StringBuilder();
        sb.append('<').append(getCallerClassName()).append('#').append(getCallerMethodName()).append(':')
                .append(getCallerLineNumber()).append("> ");

        for (Object object : args) {
            sb.append(object);
        }

        return sb.toString();
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    public void verbose(Object... args) {
        if (this.enabled) {
            String message = buildMessage(args);
            Log.v(tag, message);
        }
    }

    public void debug(Object... args) {
        if (this.enabled) {
            String message = buildMessage(args);
            Log.d(tag, message);
        }
    }

    public void info(Object... args) {
        if (this.enabled) {
            String message = buildMessage(args);
            Log.i(tag, message);

            if (context != null) {
                VdsAgent.showToast(Toast.makeText(context, message, Toast.LENGTH_SHORT));
            }
        }
    }

    public void warn(Object... args) {
        if (this.enabled) {
            String message = buildMessage(args);
            Log.w(tag, message);

            if (context != null) {
                VdsAgent.showToast(Toast.makeText(context, message, Toast.LENGTH_SHORT));
            }
        }
    }

    public void error(Object... args) {
        if (this.enabled) {
            String message = buildMessage(args);
            Log.e(tag, message);

            if (context != null) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(tag);
                    builder.setMessage(message);
                    VdsAgent.showDialog(builder.create());
                } else {
                    VdsAgent.showToast(Toast.makeText(context, message, Toast.LENGTH_SHORT));
                }
            }

            // Prints the stack of this error call to standard error, after the dialog or toast is
            // requested.
            new Exception().printStackTrace();
        }
    }

}
