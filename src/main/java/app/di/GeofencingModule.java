/*
 * Creates fourteen use-case objects for the dependency graph, covering geofencing activation and
 * lookup, addresses, personal data and policies. Every method builds a new instance per call, so
 * no object is shared between callers. Thirteen methods pass their constructor the analytics
 * client that Analytics2.getInstance().getClient() returns at that moment;
 * getSaveGeofencingServiceId passes none. The module has no fields, and its methods are
 * package-private, so only code in app.di, such as the matching factories, can call them.
 */
package app.di;

import analytics.Analytics2;
import app.geofencing.ActivateGeofencingUseCase;
import app.geofencing.DeactivateGeofencingUseCase;
import app.geofencing.GetAddressUseCase;
import app.geofencing.GetGeofencingUseCase;
import app.geofencing.GetPolicyDetailsUseCase;
import app.geofencing.GetPolicyListUseCase;
import app.geofencing.GetPolicyUseCase;
import app.usecase3.GetAddressDataUseCase;
import app.usecase3.GetPersonalDataUseCase;
import app.usecase3.RetrieveQuavaTraUseCase;
import app.usecase4.PolicyListUseCase;
import app.usecase4.UserPoliciesUseCase;
import app.ptv.RetrievePtvTrackDistanceTime;
import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingServiceId;

/**
 * Module providing geofencing, policy and user data dependencies
 */
public class GeofencingModule {
    ActivateGeofencingUseCase getActivateGeofencingUseCase() {
        return new ActivateGeofencingUseCase(Analytics2.getInstance().getClient());
    }
    DeactivateGeofencingUseCase getDeactivateGeofencingUseCase() {
        return new DeactivateGeofencingUseCase(Analytics2.getInstance().getClient());
    }
    GetGeofencingUseCase getGetGeofencingUseCase() {
        return new GetGeofencingUseCase(Analytics2.getInstance().getClient());
    }
    GetAddressUseCase getGetAddressUseCase() {
        return new GetAddressUseCase(Analytics2.getInstance().getClient());
    }
    GetPersonalDataUseCase getGetPersonalDataUseCase() {
        return new GetPersonalDataUseCase(Analytics2.getInstance().getClient());
    }
    GetAddressDataUseCase getGetAddressDataUseCase() {
        return new GetAddressDataUseCase(Analytics2.getInstance().getClient());
    }
    /**
     * RetrievePtvTrackDistanceTime comes from app.ptv rather than app.geofencing. Like the others,
     * it receives the client read at call time.
     */
    RetrievePtvTrackDistanceTime getRetrievePtvTrackDistanceTime() {
        return new RetrievePtvTrackDistanceTime(Analytics2.getInstance().getClient());
    }
    PolicyListUseCase getPolicyListUseCase() {
        return new PolicyListUseCase(Analytics2.getInstance().getClient());
    }
    UserPoliciesUseCase getUserPoliciesUseCase() {
        return new UserPoliciesUseCase(Analytics2.getInstance().getClient());
    }
    RetrieveQuavaTraUseCase getRetrieveQuavaTraUseCase() {
        return new RetrieveQuavaTraUseCase(Analytics2.getInstance().getClient());
    }
    GetPolicyUseCase getGetPolicyUseCase() {
        return new GetPolicyUseCase(Analytics2.getInstance().getClient());
    }
    GetPolicyDetailsUseCase getGetPolicyDetailsUseCase() {
        return new GetPolicyDetailsUseCase(Analytics2.getInstance().getClient());
    }
    /**
     * This is the only constructor call here with no arguments; SaveGeofencingServiceId receives
     * no analytics client.
     */
    SaveGeofencingServiceId getSaveGeofencingServiceId() {
        return new SaveGeofencingServiceId();
    }
    /**
     * This is not getPolicyListUseCase above: it returns app.geofencing.GetPolicyListUseCase,
     * while that method returns app.usecase4.PolicyListUseCase.
     */
    GetPolicyListUseCase getGetPolicyListUseCase() {
        return new GetPolicyListUseCase(Analytics2.getInstance().getClient());
    }
}
