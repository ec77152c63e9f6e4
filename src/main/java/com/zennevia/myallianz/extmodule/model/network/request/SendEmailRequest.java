package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailAddress;

import java.util.List;

/**
 * Body of the send-email action: which policy document goes to which addresses.
 */
public class SendEmailRequest {

    @SerializedName("role")
    private final String role;

    @SerializedName("companyCode")
    private final String companyCode;

    @SerializedName("contractNumber")
    private final String contractNumber;

    @SerializedName("masterNpc")
    private final String masterNpc;

    @SerializedName("agencyCode")
    private final String agencyCode;

    @SerializedName("policyNumber")
    private final long policyNumber;

    @SerializedName("policyType")
    private final long policyType;

    @SerializedName("effectDate")
    private final String effectDate;

    @SerializedName("expirationDate")
    private final String expirationDate;

    @SerializedName("documentType")
    private final long documentType;

    @SerializedName("attachDocuments")
    private final boolean attachDocuments;

    @SerializedName("sendCopy")
    private final boolean sendCopy;

    @SerializedName("emails")
    private final List<EmailAddress> emails;

    public SendEmailRequest(String role, String companyCode, String contractNumber, String masterNpc,
                            String agencyCode, long policyNumber, long policyType, String effectDate,
                            String expirationDate, long documentType, boolean attachDocuments,
                            boolean sendCopy, List<EmailAddress> emails) {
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
