/*
 * Gathers a route query for the server: an ordered list of Waypoint stops, TripDetails, a list of
 * RouteOption entries, and a CallerContext. Each part is set by its own setter and written by Gson
 * under the matching key.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import route.CallerContext;
import route.RouteOption;
import route.TripDetails;
import route.Waypoint;

/**
 * Dato inviato al server <br/>
 * <br/>
 * informazioni sul percorso: tappe, dettagli, opzioni e contesto del chiamante
 *
 * @see Waypoint
 */
@SuppressWarnings("unused")
public class RouteRequest {

    /**
     * Gson writes a list in iteration order, so the order of waypoints in the JSON follows the
     * caller's list.
     */
    @Expose
    @SerializedName("waypoints")
    private List<Waypoint> waypoints = null;
    @Expose
    @SerializedName("details")
    private TripDetails details;
    @Expose
    @SerializedName("options")
    private List<RouteOption> options = null;
    @Expose
    @SerializedName("callerContext")
    private CallerContext callerContext;

    public void setCallerContext(CallerContext callerContext) {
        this.callerContext = callerContext;
    }

    public void setDetails(TripDetails details) {
        this.details = details;
    }

    public void setOptions(List<RouteOption> options) {
        this.options = options;
    }

    public void setWaypoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }
}
