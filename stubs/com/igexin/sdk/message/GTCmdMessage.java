// Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk), which no registry serves.
package com.igexin.sdk.message;

/** The result of a command (tag, alias, feedback) handed to GTIntentService.onReceiveCommandResult. */
public class GTCmdMessage {

    private int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
