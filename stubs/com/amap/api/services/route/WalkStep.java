// Stand-in for the AMap search SDK's walking route step: its road and instruction.
package com.amap.api.services.route;

public class WalkStep {

    private final String road;
    private final String instruction;

    WalkStep(String road, String instruction) {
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
