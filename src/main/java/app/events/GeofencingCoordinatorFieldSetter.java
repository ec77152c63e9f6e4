/*
 * Static setters that assign the fourteen use case fields of a GeofencingCoordinator directly, one
 * method per field, through package-private access from the same package. They keep no state and
 * do no null check. Assigning null makes the matching handler's execute call throw later, and
 * makes unsubscribe throw at that field's dispose call.
 */
package app.events;

import app.usecase3.GetAddressDataUseCase;
import app.usecase3.GetPersonalDataUseCase;
import app.usecase3.RetrieveQuavaTraUseCase;
import app.geofencing.ActivateGeofencingUseCase;
import app.geofencing.DeactivateGeofencingUseCase;
import app.geofencing.GetAddressUseCase;
import app.geofencing.GetGeofencingUseCase;
import app.geofencing.GetPolicyDetailsUseCase;
import app.geofencing.GetPolicyListUseCase;
import app.geofencing.GetPolicyUseCase;
import app.usecase4.PolicyListUseCase;
import app.usecase4.UserPoliciesUseCase;
import app.ptv.RetrievePtvTrackDistanceTime;
import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingServiceId;

/**
 * Holds only static methods.
 */
public final class GeofencingCoordinatorFieldSetter {
  /**
   * Replaces the use case the activate handler runs. The old instance is not disposed here, so
   * dispose it first if it may still be running.
   */
  public static void setActivateGeofencingUseCase(GeofencingCoordinator instance,
      ActivateGeofencingUseCase value) {
    instance.activateGeofencingUseCase = value;
  }

  public static void setDeactivateGeofencingUseCase(GeofencingCoordinator instance,
      DeactivateGeofencingUseCase value) {
    instance.deactivateGeofencingUseCase = value;
  }

  public static void setGetGeofencingUseCase(GeofencingCoordinator instance, GetGeofencingUseCase value)
      {
    instance.getGeofencingUseCase = value;
  }

  public static void setLastKnownLocationUseCase(GeofencingCoordinator instance,
      GetAddressUseCase value) {
    instance.lastKnownLocationUseCase = value;
  }

  public static void setDecommissionedUseCase(GeofencingCoordinator instance,
      GetPersonalDataUseCase value) {
    instance.decommissionedUseCase = value;
  }

  public static void setEvolvedUseCase(GeofencingCoordinator instance, GetAddressDataUseCase value)
      {
    instance.evolvedUseCase = value;
  }

  public static void setPtvTrackUseCase(GeofencingCoordinator instance,
      RetrievePtvTrackDistanceTime value) {
    instance.ptvTrackUseCase = value;
  }

  /**
   * panicButtonUseCase holds a PolicyListUseCase; only the field name links it to the panic button
   * handler.
   */
  public static void setPanicButtonUseCase(GeofencingCoordinator instance, PolicyListUseCase value)
      {
    instance.panicButtonUseCase = value;
  }

  public static void setPoliciesUseCase(GeofencingCoordinator instance, UserPoliciesUseCase value)
      {
    instance.policiesUseCase = value;
  }

  public static void setQuavaTraUseCase(GeofencingCoordinator instance,
      RetrieveQuavaTraUseCase value) {
    instance.quavaTraUseCase = value;
  }

  public static void setPositionRtpsUseCase(GeofencingCoordinator instance,
      GetPolicyUseCase value) {
    instance.positionRtpsUseCase = value;
  }

  public static void setRemainingRtpsUseCase(GeofencingCoordinator instance,
      GetPolicyDetailsUseCase value) {
    instance.remainingRtpsUseCase = value;
  }

  public static void setGeofencingServiceIdUseCase(GeofencingCoordinator instance,
      SaveGeofencingServiceId value) {
    instance.geofencingServiceIdUseCase = value;
  }

  /**
   * rtpConsumedUseCase is typed GetPolicyListUseCase, a different type from the PolicyListUseCase
   * in setPanicButtonUseCase, so passing one for the other does not compile.
   */
  public static void setRtpConsumedUseCase(GeofencingCoordinator instance,
      GetPolicyListUseCase value) {
    instance.rtpConsumedUseCase = value;
  }
}
