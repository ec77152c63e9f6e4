/*
 * Holds one action step of a flow as Gson parses it from JSON, adding action-specific flags,
 * texts, lists and document or event codes to the common step fields inherited from FlowStepBase.
 * Gson fills the private fields by reflection through the @SerializedName keys, and the class
 * offers getters but no setters. When a key is absent, its boolean field reads false, nPhoto reads
 * 0, and string and list fields read null. The one exception is the check-list text, which starts
 * as an empty list.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.flow.CallItem;
import com.zennevia.myallianz.extmodule.model.flow.CheckListItemModel;
import com.zennevia.myallianz.extmodule.model.flow.MultiAccordionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson also binds the fields declared in FlowStepBase, so no field here may reuse one of that
 * class's serialized names, or Gson rejects the type with an IllegalArgumentException when it
 * builds the adapter.
 */
public class ActionItem extends FlowStepBase {
    @SerializedName("bTime")
    @Expose
    private boolean time;

    @SerializedName("bTelephone")
    @Expose
    private boolean telephone;

    @SerializedName("bBoxNote")
    @Expose
    private boolean boxNote;

    @SerializedName("bGeolocalizza")
    @Expose
    private boolean geolocalize;

    @SerializedName("bEditAddress")
    @Expose
    private boolean editAddress;


    @SerializedName("hTextOK")
    @Expose
    private String textOk;

    @SerializedName("hTextKO")
    @Expose
    private String textKo;

    /**
     * Read as a plain int with no range check; a missing key gives 0.
     */
    @SerializedName("nPhoto")
    @Expose
    private int photo;


    @SerializedName("bAddress")
    @Expose
    private boolean address;

    @SerializedName("sLabelAddress")
    @Expose
    private String labelAddress;

    /**
     * Stays null when sCall is absent, unlike the text list below, so callers of getCalls must
     * handle null.
     */
    @SerializedName("sCall")
    @Expose
    private List<CallItem> calls;

    @SerializedName("sLayerBlue")
    @Expose
    private String layerBlue;

    /**
     * Initialised to an empty list so that getText returns a usable list when the hText key is
     * missing; Gson keeps this initialiser because it creates the object through the implicit
     * no-arg constructor.
     */
    @SerializedName("hText")
    @Expose
    private List<CheckListItemModel> text = new ArrayList<>();

    @SerializedName("hTextAccordionClosed")
    @Expose
    private String textAccordionClosed;

    @SerializedName("hTextAccordionOpen")
    @Expose
    private String textAccordionOpen;

    @SerializedName("sEventoAga")
    @Expose
    private String eventoAga;

    @SerializedName("sTypeDocument")
    @Expose
    private String typeDocument;

    @SerializedName("sKeyDocument")
    @Expose
    private String keyDocument;

    @SerializedName("sCodEventoAga")
    @Expose
    private String codEventoAga;

    @SerializedName("sUrl")
    @Expose
    private String url;

    @SerializedName("sLink")
    @Expose
    private String link;

    @SerializedName("sParameterList")
    @Expose
    private String parameterList;

    @SerializedName("bJump")
    @Expose
    private boolean jump;

    @SerializedName("hTextEnd")
    @Expose
    private String textEnd;

    /**
     * Elements are deserialised as untyped objects, so Gson turns JSON objects into maps and JSON
     * numbers into doubles.
     */
    @SerializedName("graphicProperties")
    @Expose
    private List<Object> graphicProperties;


    @SerializedName("hTextMultiAccordionClosed")
    @Expose
    private List<com.zennevia.myallianz.extmodule.model.flow.MultiAccordionItem> textMultiAccordionClosed;

    /**
     * QuestionItem also uses the hTextBegin key; this does not clash because the two classes are
     * siblings under FlowStepBase rather than parent and child.
     */
    @SerializedName("hTextBegin")
    @Expose
    private String textBegin;

    @SerializedName("hSingleText")
    @Expose
    private String singleText;

    @SerializedName("hTextMultiAccordionOpen")
    @Expose
    private List<com.zennevia.myallianz.extmodule.model.flow.MultiAccordionItem> textMultiAccordionOpen;

    @SerializedName("eTypeEmail")
    @Expose
    private String typeEmail;

    @Expose
    @SerializedName("eTarget")
    private String target;

    @Expose
    @SerializedName("bWitness")
    private boolean witness;

    @Expose
    @SerializedName("bPeople")
    private boolean people;

    @Expose
    @SerializedName("bVehicles")
    private boolean vehicles;

    @Expose
    @SerializedName("bEvent")
    private boolean event;

    @Expose
    @SerializedName("bOwner")
    private boolean owner;

    @Expose
    @SerializedName("bDamageOwners")
    private boolean damageOwners;

    /**
     * Kept as a string, so any numeric content arrives unparsed.
     */
    @SerializedName("sTotEquivalent")
    @Expose
    private String totEquivalent;


    /**
     * Returns the stored list itself, not a copy, so changes made by one caller are visible to
     * every other reader of this item.
     */
    public List<CheckListItemModel> getText() {
        return text;
    }

    public String getTextAccordionClosed() {
        return textAccordionClosed;
    }

    public String getTextAccordionOpen() {
        return textAccordionOpen;
    }

    public String getTextBegin() {
        return textBegin;
    }


    public String getTextEnd() {
        return textEnd;
    }

    public String getTextKo() {
        return textKo;
    }

    public String getTextOk() {
        return textOk;
    }

    public int getPhoto() {
        return photo;
    }


    public List<CallItem> getCalls() {
        return calls;
    }

    public String getCodEventoAga() {
        return codEventoAga;
    }

    public String getEventoAga() {
        return eventoAga;
    }

    public String getLabelAddress() {
        return labelAddress;
    }

    public String getLayerBlue() {
        return layerBlue;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getTypeEmail() {
        return typeEmail;
    }


    public List<MultiAccordionItem> getTextMultiAccordionClosed() {
        return textMultiAccordionClosed;
    }

    public List<MultiAccordionItem> getTextMultiAccordionOpen() {
        return textMultiAccordionOpen;
    }

    public String getKeyDocument() {
        return keyDocument;
    }

    public String getTypeDocument() {
        return typeDocument;
    }

    public String getParameterList() {
        return parameterList;
    }

    public  boolean isDamageOwners(){ return damageOwners;}

    public  boolean isEvent(){ return event;}

    public  boolean isJump(){ return jump;}

    public  boolean isOwner(){ return owner;}

    public boolean isPeople(){ return people; }

    public boolean isVehicles(){ return vehicles; }

    public  boolean isWitness(){ return witness;}

    public boolean isAddress() {
        return address;
    }


    public boolean isBoxNote() {
        return boxNote;
    }

    public boolean isEditAddress() {
        return editAddress;
    }


    public boolean isGeolocalize() {
        return geolocalize;
    }

    public boolean isTelephone() {
        return telephone;
    }

    public boolean isTime() {
        return time;
    }
    public String getTarget() {
        return target;
    }
    public String getSingleText() {
        return singleText;
    }

}
