/*
 * Gson model that parses the JSON "info" object into an Info, exposed read-only through getInfo.
 */
package app.response;

import app.info.Info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoHolder {
    @SerializedName("info")
    @Expose
    private Info info;

    public Info getInfo() {
        return info;
    }
}
