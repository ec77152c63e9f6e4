/*
 * Declares deferred operations on agency records: single and bulk insert, clearing, and lookup by
 * npc alone or with both codes.
 */
package app.dao;

import app.model4.AgentEntity;

import java.util.List;

public interface AgencyDao {

    io.reactivex.Completable insertAll(List<AgentEntity> movies);

    io.reactivex.Completable insert(AgentEntity agent);

    io.reactivex.Completable deleteAll();

    io.reactivex.Maybe<AgentEntity> findAgency(String npc, long companyCode, long agencyCode);

    io.reactivex.Maybe<List<AgentEntity>> findAgenciesByNpc(String npc);

}
