package app.errorlog;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application error log.
 */
public final class ErrorLog {
  /**
   * Log file name.
   */
  private String fileName;

  /**
   * Log error timestamp.
   */
  private Long timestamp;

  /**
   * Log error message.
   */
  private String errorMessage;

  /**
   * Creates a new error log stamped with the current time.
   * @param errorMessage Error message.
   */
  public ErrorLog(String errorMessage) {
    // Seconds, not milliseconds, and the same value names the file: 1700000000 gives
    // error_log_1700000000.json, so two logs in one second share a file.
    this.timestamp = System.currentTimeMillis() / 1000L;
    this.errorMessage = errorMessage;
    fileName = new StringBuffer()
        .append("error_log_").append(this.timestamp)
        .append(".json").toString();
  }

  /**
   * Reads an error log from a file.
   * @param file File.
   */
  public ErrorLog(File file) {
    this.fileName = file.getName();
    JSONObject json = InstrumentUtility.readFile(fileName, true);

    // If the read yields null, timestamp and message stay null, so isValid() is false and save()
    // writes nothing.
    if (json != null) {
      timestamp = json.optLong("timestamp", 0);
      errorMessage = json.optString("error_message", null);
    }
  }

  /**
   * Deletes the log.
   */
  public void delete() {
    InstrumentUtility.deleteFile(fileName);
  }

  /**
   * Compare the current log to another one by timestamp.
   * @param other Another log.
   * @return Comparison result.
   */
  public int compareTimestamp(ErrorLog other) {
    if (timestamp == null) {
      return -1;
    } else if (other.timestamp == null) {
      return 1;
    }

    // Arguments are reversed so newer logs sort first; a log without a timestamp sorts before any
    // other.
    return other.timestamp.compareTo(timestamp);
  }

  /**
   * Transform an error log to JSON.
   * @return Error log JSON object.
   */
  public JSONObject toJson() {
    JSONObject json = new JSONObject();

    try {
      if (timestamp != null) {
        json.put("timestamp", timestamp);
      }

      json.put("error_message", errorMessage);
    } catch (JSONException ex) {
      return null;
    }

    return json;
  }

  /**
   * Tests the log object is a valid one.
   * @return Is valid?
   */
  public boolean isValid() {
    return errorMessage != null && timestamp != null;
  }

  /**
   * Checks whether the current error log is valid and save it to file.
   */
  public void save() {
    if (isValid()) {
      InstrumentUtility.writeFile(fileName, toString());
    }
  }

  @Override
  public String toString() {
    JSONObject json = toJson();
    return json == null ? null : json.toString();
  }
}
