/*
 * Builds the JSON body for a calendar event call, which Gson writes as a top-level "npc" string
 * next to a nested "evento" object. A caller fills a CalendarEvent through its setters, attaches
 * it with setEvento, and sets npc. Fields that are never set keep their Java defaults.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle2;

/**
 * Dato inviato al server per l'utilizzo del <b>Calendar</b>
 * <p>
 * Classe utilizzata per comunicazione col server relativamente al calendario
 *
 * @see com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment
 */
@SuppressWarnings("unused")
public class CalendarEventRequest {

    @SerializedName("npc")
    private String npc;

    /**
     * Written as a nested JSON object under "evento". It stays null until setEvento is called.
     */
    @SerializedName("evento")
    private CalendarEvent evento;

    public void setEvento(CalendarEvent evento) {
        this.evento = evento;
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }

    /**
     * Classe interna che rappresenta alcune informazioni significative
     * legate all'evento da inserire nel calendario
     *
     * @see CalendarEventRequest
     */
    public static class CalendarEvent {
        @SerializedName("titolo")
        private String titolo;
        @SerializedName("categoria")
        private String categoria;
        /**
         * Start and end dates travel as plain strings. Their format is whatever the caller passes,
         * and nothing here parses or compares them.
         */
        @SerializedName("dataInizio")
        private String dataInizio;
        @SerializedName("dataFine")
        private String dataFine;
        @SerializedName("ripetizione")
        private String ripetizione;
        /**
         * Because this is a primitive boolean, it is always serialized, and it is false when
         * setGiornoIntero is never called.
         */
        @SerializedName("giornoIntero")
        private boolean giornoIntero;
        /**
         * The Vehicle2 and Appointment.Reminder objects are embedded as nested JSON using their
         * own serialized field names.
         */
        @SerializedName("veicolo")
        private Vehicle2 veicolo;
        @SerializedName("notifica")
        private Appointment.Reminder notifica;
        @SerializedName("note")
        private String note;

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public void setDataInizio(String dataInizio) {
            this.dataInizio = dataInizio;
        }

        public void setDataFine(String dataFine) {
            this.dataFine = dataFine;
        }

        public void setGiornoIntero(boolean giornoIntero) {
            this.giornoIntero = giornoIntero;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setNotifica(Appointment.Reminder notifica) {
            this.notifica = notifica;
        }

        public void setTitolo(String titolo) {
            this.titolo = titolo;
        }

        public void setVeicolo(Vehicle2 veicolo) {
            this.veicolo = veicolo;
        }
    }
}
