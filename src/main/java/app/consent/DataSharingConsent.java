package app.consent;

import app.util.Pair2;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics2;

/**
 * Data sharing consent tracker.
 */
public class DataSharingConsent {
  /**
   * Tracks user consent to data sharing.
   * @param agreed Did the user agree the data sharing?
   */
  public static void recordConsent(boolean agreed) {
    final List<Pair2<Integer, String>> customDimensions = new ArrayList<>();
    // Sends the answer in custom dimension slot 31 as exactly "si" or "no"; reports on that slot
    // depend on these strings.
    customDimensions.add(Pair2.of(31, agreed ? "si" : "no"));

    final Analytics2 analytics = Analytics2.getInstance();
    analytics.getTracker().trackCustomEvent(
        "acconsento_condivisione_dati",
        "utenti_registrati",
        "consenso",
        customDimensions,
        null
    );
  }
}
