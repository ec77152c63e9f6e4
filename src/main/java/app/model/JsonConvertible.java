/*
 * Serializable type that can render itself as an org.json JSONObject.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONObject;

public interface JsonConvertible extends Serializable{

    JSONObject toJson();

}
