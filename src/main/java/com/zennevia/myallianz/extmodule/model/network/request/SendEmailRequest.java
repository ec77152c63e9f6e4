/*
 * Request body for sending contract documents by email. It is built in one call through the
 * thirteen-argument constructor and serialized by Gson under the SerializedName keys. The
 * attachDocuments and sendCopy flags and the list of addresses travel with the policy identifiers.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailAddress;
import java.util.List;

/**
 * Sends the documents of a contract to the listed addresses.
 */
public class SendEmailRequest {

    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("companyCode")
    private String companyCode;
    @Expose
    @SerializedName("contractNumber")
    private String contractNumber;
    @Expose
    @SerializedName("masterNpc")
    private String masterNpc;
    @Expose
    @SerializedName("agencyCode")
    private String agencyCode;
    @Expose
    @SerializedName("policyNumber")
    private long policyNumber;
    @Expose
    @SerializedName("policyType")
    private long policyType;
    @Expose
    @SerializedName("effectDate")
    private String effectDate;
    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;
    @Expose
    @SerializedName("documentType")
    private long documentType;
    @Expose
    @SerializedName("attachDocuments")
    private boolean attachDocuments;
    @Expose
    @SerializedName("sendCopy")
    private boolean sendCopy;
    /**
     * The list is kept by reference, so changing it after construction changes what is serialized.
     */
    @Expose
    @SerializedName("emails")
    private List<EmailAddress> emails;

    /**
     * The empty constructor leaves the numbers at 0, the flags false and everything else null.
     */
    public SendEmailRequest() {
    }

    /**
     * Arguments are positional, and several share a type: effectDate and expirationDate are
     * strings, while policyNumber, policyType and documentType are longs. Swapping neighbours
     * therefore compiles but sends the wrong values.
     */
    public SendEmailRequest(String role, String companyCode, String contractNumber, String masterNpc, String agencyCode, long policyNumber, long policyType, String effectDate, String expirationDate, long documentType, boolean attachDocuments, boolean sendCopy, List<EmailAddress> emails) {
        this.role = role;
        this.companyCode = companyCode;
        this.contractNumber = contractNumber;
        this.masterNpc = masterNpc;
        this.agencyCode = agencyCode;
        this.policyNumber = policyNumber;
        this.policyType = policyType;
        this.effectDate = effectDate;
        this.expirationDate = expirationDate;
        this.documentType = documentType;
        this.attachDocuments = attachDocuments;
        this.sendCopy = sendCopy;
        this.emails = emails;
    }
}
