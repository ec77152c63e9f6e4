/*
 * Reports to the server the status of one push delivery, identified by sendId and pnRequestId,
 * together with the account and a timestamp. Each field is filled by the caller through its
 * setter.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dato inviato al server per le notifiche <b>push</b>
 * <p>
 * Classe utilizzata per comunicare al server lo stato di un invio
 */
@SuppressWarnings("unused")
public class SendStatusRequest {

    @Expose
    @SerializedName("sendId")
    private String sendId;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Because this is a primitive long, it is always serialized and is 0 when setTimestamp is
     * never called. Its unit is whatever the caller passes.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    @Expose
    @SerializedName("accountId")
    private String accountId;
    @Expose
    @SerializedName("pnRequestId")
    private String pnRequestId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPnRequestId(String pnRequestId) {
        this.pnRequestId = pnRequestId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
