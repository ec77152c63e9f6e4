package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dato inviato al server per la <b>Registrazione</b>
 * <p>
 * Classe utilizzata per comunicazione col server relativamente alla registrazione
 */
@SuppressWarnings("unused")
public class RegistrationRequest {

    @Expose
    @SerializedName("email")
    private String email;
    /**
     * A primitive, so the no-argument constructor leaves it false, and it is always sent.
     */
    @Expose
    @SerializedName("commercialPrivacy")
    private boolean commercialPrivacy;
    @Expose
    @SerializedName("contract")
    private Contract contract;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;
    @Expose
    @SerializedName("plate")
    private String plate;

    public RegistrationRequest(){}

    /**
     * Three of the String parameters sit next to each other (email, password, fiscalCode), so
     * passing them in the wrong order still compiles. plate comes last, after the boolean.
     */
    public RegistrationRequest(String email, String password, String fiscalCode, Contract contract, boolean commercialPrivacy, String plate){
        this.email = email;
        this.password = password;
        this.fiscalCode = fiscalCode;
        this.contract = contract;
        this.commercialPrivacy = commercialPrivacy;
        this.plate = plate;
    }

    /**
     * Classe interna che rappresenta il numero di contratto
     * immesso dall'utente
     *
     * @see RegistrationRequest
     */
    public static class Contract {
        @Expose
        @SerializedName("number")
        private String number;

        public Contract(){}

        /**
         * The number is sent nested as {"number": ...} under the "contract" key.
         */
        public Contract(String number){
            this.number = number;
        }
    }

}
