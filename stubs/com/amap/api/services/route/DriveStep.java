// Stand-in for the AMap search SDK's driving route step: its road and instruction.
package com.amap.api.services.route;

public class DriveStep {

    private final String road;
    private final String instruction;

    DriveStep(String road, String instruction) {
        this.road = road;
        this.instruction = instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getInstruction() {
        return instruction;
    }
}
