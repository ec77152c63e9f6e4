/*
 * Declares deferred lookup by iso2, clearing and bulk insert for emergency number records.
 */
package app.dao;

import app.model4.EmergencyNumberEntity;

import java.util.List;

public interface EmergencyNumberDao {

    io.reactivex.Maybe<List<EmergencyNumberEntity>> findByIso2(String iso2);

    io.reactivex.Completable deleteAll();

    io.reactivex.Completable insertAll(List<EmergencyNumberEntity> emergencyNumbers);

}
