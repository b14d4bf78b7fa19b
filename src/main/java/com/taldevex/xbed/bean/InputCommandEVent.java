/*
 * Immutable carrier of a command string with a name and a mobile number, set once in the
 * constructor and read only through getters.
 */
package com.taldevex.xbed.bean;

public class InputCommandEVent {

    private String command;

    private String commandMobile;

    private String commandName;

    /**
     * Arguments come in the order command, name, mobile, which differs from the field order, so
     * swapping the last two stores them in the wrong fields.
     */
    public InputCommandEVent(String command, String commandName, String commandMobile){
        this.command = command;
        this.commandMobile = commandMobile;
        this.commandName = commandName;
    }

    public String getCommand() {
        return command;
    }

    public String getCommandMobile() {
        return commandMobile;
    }

    public String getCommandName() {
        return commandName;
    }
}
