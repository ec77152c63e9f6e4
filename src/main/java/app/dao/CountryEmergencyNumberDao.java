/*
 * Declares deferred access to country emergency number records: bulk insert, clearing, and lookup
 * by iso2.
 */
package app.dao;

import app.model4.CountryEmergencyNumberEntity;

import java.util.List;

public interface CountryEmergencyNumberDao {

    io.reactivex.Completable insertAll(List<CountryEmergencyNumberEntity> emergencyNumbers);

    io.reactivex.Completable deleteAll();

    io.reactivex.Maybe<List<CountryEmergencyNumberEntity>> findByIso2(String iso2);

}
