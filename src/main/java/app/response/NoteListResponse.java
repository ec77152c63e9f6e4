/*
 * Gson model whose "Data" array becomes a list of PolicyGroup, plus a note string callers attach
 * with setNote.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyGroup;

import java.util.ArrayList;
import java.util.List;

public class NoteListResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private List<PolicyGroup> data;
    private String note;

    public NoteListResponse() {
        // Gson runs this constructor before filling fields, so data is an empty list, not null,
        // when the reply has no "Data" key.
        data = new ArrayList<>();
    }

    public List<PolicyGroup> getData() {
        return data;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
