/*
 * Groups service and facility lists for a room and its building, plus a list of traffic strings;
 * each list is stored and returned by reference, with no copying or null check. Because the class
 * implements Serializable, every value it holds, including each ServiceItem and the list
 * implementations, must be serializable too, or writing an instance throws
 * NotSerializableException.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class RoomBuildingService implements Serializable {
    /**
     * The two detail-page lists are separate fields from these, so filling one set leaves the
     * other null.
     */
    private List<ServiceItem> buildingServer;
    private List<ServiceItem> detailPageFacilities;
    private List<ServiceItem> detailPageServers;
    private List<ServiceItem> roomServer;
    private List<String> traffic;

    public List<ServiceItem> getBuildingServer() {
        return this.buildingServer;
    }

    public List<ServiceItem> getDetailPageFacilities() {
        return this.detailPageFacilities;
    }

    public List<ServiceItem> getDetailPageServers() {
        return this.detailPageServers;
    }

    public List<ServiceItem> getRoomServer() {
        return this.roomServer;
    }

    public List<String> getTraffic() {
        return this.traffic;
    }

    public void setBuildingServer(List<ServiceItem> buildingServer) {
        this.buildingServer = buildingServer;
    }

    public void setDetailPageFacilities(List<ServiceItem> detailPageFacilities) {
        this.detailPageFacilities = detailPageFacilities;
    }

    public void setDetailPageServers(List<ServiceItem> detailPageServers) {
        this.detailPageServers = detailPageServers;
    }

    public void setRoomServer(List<ServiceItem> roomServer) {
        this.roomServer = roomServer;
    }

    public void setTraffic(List<String> traffic) {
        this.traffic = traffic;
    }
}
